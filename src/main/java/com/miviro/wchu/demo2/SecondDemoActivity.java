/*
 * This Android activity sets a single layout in onCreate. It also holds independent helpers: Date
 * factories and clock comparisons that print one of three messages. The rest are methods that
 * always throw a wrapped checked exception, static greeters, and ten-step empty loops. None of the
 * helpers reads activity fields or calls another, and the framework drives only onCreate.
 */
package com.miviro.wchu.demo2;

import android.app.Activity;
import android.os.Bundle;

import com.miviro.wchu.R;

import java.util.Date;

public class SecondDemoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run before anything else, because Activity throws if a subclass
        // skips it.
        super.onCreate(savedInstanceState);
        // The layout is applied after super.onCreate so the window exists when the view hierarchy
        // is inflated into it.
        setContentView(R.layout.wchu_com_miviro_wchu_yepehx23_activity_bsupoc2);
    }

    Date dateNow() {
        // Each returned Date is a new mutable object holding the time of the call, so changing one
        // returned value cannot affect another.
        return new Date();
    }

    void checkClock() {
        // The first read fixes startTime, and the if and the else-if each read the clock again.
        // For example, reads of 200, 200 and 200 print the middle line, while 200, 201 and 201
        // reach the last branch.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateCopy() {
        return new Date();
    }

    Date buildDate() {
        return new Date();
    }

    Date newDate() {
        return new Date();
    }

    void verifyTime() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHiTime(String[] args) {
        System.out.println("Hello");
    }

    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    void compareClock() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeDrift() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failTask() {
        // The method always completes by throwing: the caught Exception becomes the cause of a
        // RuntimeException, which callers are not forced to catch.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void inspectClock() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void showGreeting(String[] args) {
        System.out.println("Hello");
    }

    Date dateToday() {
        return new Date();
    }

    Date dateSnapshot() {
        return new Date();
    }

    void throwTaskError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs 10 iterations with an empty body.
     */
    void spinTen() {
        // There are ten passes with i going from 0 to 9, and the loop leaves no value behind.
        for (int i = 0; i < 10; i++) {}
    }

    void loopTen() {
        for (int i = 0; i < 10; i++) {}
    }

    void waitTen() {
        for (int i = 0; i < 10; i++) {}
    }

    void idleTen() {
        for (int i = 0; i < 10; i++) {}
    }
}
