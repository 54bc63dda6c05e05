/*
 * An activity that inflates one layout when created, plus helpers the lifecycle never calls: empty
 * ten-step loops, a clock comparison that prints a message, methods that always throw a
 * RuntimeException around a checked exception, current-time Date getters and static greeting
 * printers. With no fields, every helper is independent of the activity's state.
 */
package com.miviro.wchu.dummy;

import android.app.Activity;
import android.os.Bundle;

import com.miviro.wchu.R;

import java.util.Date;

public class EmptyActivity extends Activity {
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass onCreate must run before the layout is set; Android fails the launch if
		// it is skipped.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wchu_com_miviro_wchu_ukptoq16_activity_zetvuz25);
	}

	
	void noopLoop() {
		// Only the counter changes, ten times, and nothing else happens.
		for (int noop = 0; noop < 10; noop++);

    }


	void spinLoop() {
		for (int spin = 0; spin < 10; spin++);

    }

	void pauseLoop() {
		for (int pause = 0; pause < 10; pause++);

    }

	void waitLoop() {
		for (int wait = 0; wait < 10; wait++);

    }

	void busyLoop() {
		for (int busy = 0; busy < 10; busy++);

    }

	void checkTimeFlow() {
		// time is fixed once, but each comparison takes a fresh reading. With time = 500, a first
		// read of 499 prints the time-travel message, which can happen only if the system clock is
		// set back between reads.
		final long time = System.currentTimeMillis();
		if(System.currentTimeMillis() < time){
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == time){
			System.out.println("Time stood still!");
		}else{
			System.out.println("Ok, time still moving forward");
		}
				
	}
	
	void throwWrappedError() {
		try{
			throw new Exception("Failed");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	void throwWrappedIssue() {
		try{
			throw new Exception("Failed");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	void throwWrappedProblem() {
		try{
			throw new Exception("Failed");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	void throwWrappedFailure() {
		try{
			throw new Exception("Failed");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	void throwWrappedCause() {
		try{
			throw new Exception("Failed");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	Date getCurrentDate() {
		return new Date();
    }
	Date getSystemDate() {
		return new Date();
    }
	Date getTodayDate() {
		return new Date();
    }
	Date getDateNow() {
		return new Date();
    }
	Date getDateTime() {
		return new Date();
    }
	Date getDateSnapshot() {
		return new Date();
    }


    /**
     * Static, so it works without an activity instance; the args parameter is never read.
     */
    public static void printMessage(final String[] args) {
        System.out.println("Hello");
    }

    public static void printResult(final String[] args) {
        System.out.println("Hello");
    }

    public static void printNotice(final String[] args) {
        System.out.println("Hello");
    }
}
