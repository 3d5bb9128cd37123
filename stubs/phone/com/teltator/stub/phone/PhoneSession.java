/*
 * The start command's session (see the README): the app under Robolectric on the phone stand-in,
 * against the API stand-in server. It reads commands on standard input, one a line, and prints the
 * screen after each:
 *   screen | tap <id or text> | type <id> <text> | back | wait <seconds> | shot <file.png>
 *   ble <name> <address> <advert hex>
 * At the end of input it stops.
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
                    default:
                        System.out.println("commands: screen, tap <id or text>, type <id> <text>, back, wait <seconds>, shot <file.png>, ble <name> <address> <advert hex>");
                        continue;
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e.getMessage());
                continue;
            }
            System.out.println(phone.screen());
        }
    }
}
