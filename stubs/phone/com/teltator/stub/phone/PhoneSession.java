/*
 * The start command's session (see the README): the app under Robolectric on the phone stand-in,
 * against the API stand-in server. It reads commands on standard input, one a line, and prints the
 * screen after each:
 *   screen | tap <id or text> | type <id> <text> | back | wait <seconds> | shot <file.png>
 *   ble <name> <address> <advert hex>
 *   device <name> <address> <service-uuid> <characteristic-uuid>... | notify <address> <characteristic-uuid> <hex>
 * A device played with "device" accepts the app's next connection to its address; its advert
 * still comes with "ble". At the end of input it stops.
 */
package com.teltator.stub.phone;

import com.rennotec.hardsdk.utils.DigitalTrans;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneSession {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(PhoneSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        Phone phone = new Phone().launch();
        Map<String, Peripheral> devices = new HashMap<>();
        List<Peripheral> unconnected = new ArrayList<>();
        System.out.println(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "screen":
                        break;
                    case "tap":
                        phone.tap(line.substring(4).trim());
                        break;
                    case "type":
                        phone.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "back":
                        phone.back();
                        break;
                    case "wait":
                        phone.waitFor(Double.parseDouble(words[1]));
                        break;
                    case "shot":
                        phone.shot(words[1]);
                        System.out.println("picture: " + words[1]);
                        break;
                    case "ble":
                        String[] ble = line.split("\\s+");
                        phone.ble(ble[1], ble[2], DigitalTrans.hexToBytes(ble[3]));
                        break;
                    case "device":
                        String[] played = line.split("\\s+");
                        UUID[] characteristics = new UUID[played.length - 4];
                        for (int i = 4; i < played.length; i++) {
                            characteristics[i - 4] = UUID.fromString(played[i]);
                        }
                        Peripheral device = new Peripheral(played[1], played[2]).service(UUID.fromString(played[3]), characteristics);
                        devices.put(played[2], device);
                        unconnected.add(device);
                        break;
                    case "notify":
                        String[] notify = line.split("\\s+");
                        if (!devices.containsKey(notify[1])) {
                            throw new IllegalArgumentException("no device " + notify[1]);
                        }
                        devices.get(notify[1]).notify(UUID.fromString(notify[2]), DigitalTrans.hexToBytes(notify[3]));
                        phone.settle();
                        break;
                    default:
                        System.out.println("commands: screen, tap <id or text>, type <id> <text>, back, wait <seconds>, shot <file.png>, ble <name> <address> <advert hex>, "
                                + "device <name> <address> <service-uuid> <characteristic-uuid>..., notify <address> <characteristic-uuid> <hex>");
                        continue;
                }
                for (Peripheral device : new ArrayList<>(unconnected)) {
                    if (device.accept()) {
                        unconnected.remove(device);
                        phone.settle();
                    }
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e.getMessage());
                continue;
            }
            System.out.println(phone.screen());
        }
    }
}
