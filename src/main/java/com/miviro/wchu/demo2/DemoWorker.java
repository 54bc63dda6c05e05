/*
 * Collects self-contained routines of a few kinds: clock-order checks that print one of three
 * lines, and methods that always throw a RuntimeException wrapping a checked Exception. Others
 * return a fresh Date per call, print "Hello" statically, or count an empty loop ten times. No
 * fields exist, so nothing carries over between calls and no call order is required.
 */
package com.miviro.wchu.demo2;

import java.util.Date;

public class DemoWorker {
    void checkTicks() {
        long startTime = System.currentTimeMillis();
        // This branch is reached only when the second clock read is smaller than the first, as
        // when the wall clock is adjusted backwards.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHiFriend(String[] args) {
        System.out.println("Hello");
    }

    void compareTicks() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void verifyTicks() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failTicks() {
        try {
            // Throwing and catching within the same method turns the checked Exception into the
            // cause of an unchecked one, which lets the method keep a plain void signature.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateNowValue() {
        return new Date();
    }

    void throwEvent() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwSession() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateSession() {
        return new Date();
    }

    void throwLoad() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwSave() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateRecord() {
        return new Date();
    }

    Date dateLog() {
        return new Date();
    }

    public static void sayLogHello(String[] args) {
        System.out.println("Hello");
    }

    Date dateStart() {
        return new Date();
    }

    void checkRate() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateEnd() {
        // dateStart and dateEnd each build their own Date. Subtracting the first getTime from the
        // second gives the milliseconds between the two calls, which is zero when both fall in the
        // same tick.
        return new Date();
    }

    void throwStop() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs 10 iterations.
     */
    void loopTen() {
        // The loop variable i is local to the loop, and nothing is computed, stored or returned.
        for (int i = 0; i < 10; i++) {}
    }

    void spinTen() {
        for (int i = 0; i < 10; i++) {}
    }
}
