/*
 * Stand-in for the app's back end, which can't be had here: its in-memory state, loaded from
 * data.json beside this file. The README names this stand-in.
 */
package com.teltator.stub.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** What the server knows: accounts, departments, persons, temperatures, devices and files. */
class Store {
    static final String DEFAULT_DEPT = "DEFAULT_DEPT";

    static class Account {
        String id;
        String username;
        String password;
        String phoneNum;
        String organizationName;
        /** "0" for an organisation's main account, else the main account's id. */
        String pid = "0";
        /** "0" enabled, "1" disabled, as the app shows them; a disabled sub-account can't log in. */
        String status = "0";
        String headPic = "";
        String telephone = "";
        String address = "";
        String nationality = "";
        Set<String> powers = new LinkedHashSet<>();

        String organizationId() {
            return "0".equals(pid) ? id : pid;
        }
    }

    static class Department {
        String id;
        String name;
        String code = "";
        /** "0" for a top-level department, else its parent's id. */
        String pid = "0";
        int orderBy;
    }

    static class Person {
        String id;
        String name;
        String phoneNum = "";
        String sex = "0";
        String headPic = "";
        String eMail = "";
        String departmentId;
        /** "1" for a teacher. */
        String userType = "0";
    }

    static class Temperature {
        String patientId;
        String temperatureNum;
        /** yyyy-MM-dd HH:mm:ss; the data file gives daysAgo and time instead. */
        String dateTime;
        int daysAgo;
        String time;
        String source = "";
    }

    static class Device {
        String deviceId;
        String patientId;
    }

    static class Country {
        String countryName;
        String areaCode;
    }

    static class Line {
        float lowest;
        float normal;
        float high;
        float highest;
    }

    List<Account> accounts = new ArrayList<>();
    List<Department> departments = new ArrayList<>();
    List<Person> persons = new ArrayList<>();
    List<Temperature> temperatures = new ArrayList<>();
    List<Device> devices = new ArrayList<>();
    List<Country> countries = new ArrayList<>();
    Line temperatureLine = new Line();
    long version;
    /** The operation powers: 10002 moves a member to a group, 10003 sends one back to the default group. */
    Map<String, String> operationPowers = new HashMap<>();
    transient Map<String, byte[]> files = new HashMap<>();
    transient int nextId = 1000;

    static Store load(Path file) throws IOException {
        Store store;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            store = new Gson().fromJson(reader, Store.class);
        }
        store.files = new HashMap<>();
        store.nextId = 1000;
        String now = ApiServer.now();
        for (Temperature t : store.temperatures) {
            if (t.dateTime == null) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, -t.daysAgo);
                t.dateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + " " + t.time;
                if (t.dateTime.compareTo(now) > 0) {
                    // A reading of today whose time is still to come was taken at the day's start.
                    t.dateTime = now.substring(0, 10) + " 00:00:00";
                }
            }
        }
        return store;
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    Account account(String id) {
        for (Account a : accounts) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    Account accountByName(String username) {
        for (Account a : accounts) {
            if (a.username.equals(username)) {
                return a;
            }
        }
        return null;
    }

    /** The app sends phone numbers with or without the area code in front. */
    static boolean samePhone(String a, String b) {
        return a != null && b != null && !a.isEmpty() && !b.isEmpty() && (a.endsWith(b) || b.endsWith(a));
    }

    Account accountByPhone(String phone) {
        for (Account a : accounts) {
            if (samePhone(phone, a.phoneNum)) {
                return a;
            }
        }
        return null;
    }

    Department department(String id) {
        for (Department d : departments) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    Department defaultDepartment() {
        for (Department d : departments) {
            if (DEFAULT_DEPT.equals(d.code)) {
                return d;
            }
        }
        return null;
    }

    Person person(String id) {
        for (Person p : persons) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    List<Department> children(String pid) {
        List<Department> list = new ArrayList<>();
        for (Department d : departments) {
            if (pid.equals(d.pid)) {
                list.add(d);
            }
        }
        list.sort((a, b) -> Integer.compare(a.orderBy, b.orderBy));
        return list;
    }

    /** The persons in the department and in the departments under it. */
    int personCount(Department department) {
        int count = 0;
        for (Person p : persons) {
            Department d = department(p.departmentId);
            if (d != null && (d == department || d.pid.equals(department.id))) {
                count++;
            }
        }
        return count;
    }

    /** The person's temperatures, newest first. */
    List<Temperature> temperaturesOf(String patientId) {
        List<Temperature> list = new ArrayList<>();
        for (Temperature t : temperatures) {
            if (patientId.equals(t.patientId)) {
                list.add(t);
            }
        }
        list.sort((a, b) -> b.dateTime.compareTo(a.dateTime));
        return list;
    }
}
