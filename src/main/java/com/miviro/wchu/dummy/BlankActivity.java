/*
 * An Android activity whose creation step shows one fixed layout, alongside standalone helpers:
 * static printers that write a fixed greeting, ten-step loops with empty bodies, clock comparisons
 * that print one of three messages, methods that always throw a wrapped exception, and getters for
 * the current time as a Date. The class declares no fields, so the helpers share no state and can
 * run in any order.
 */
package com.miviro.wchu.dummy;

import android.app.Activity;
import android.os.Bundle;

import com.miviro.wchu.R;

import java.util.Date;

public class BlankActivity extends Activity {
    
	
	/**
	 * The args array is never read, so any value, null included, gives the same single line on
	 * standard output.
	 */
	public static void printLine(final String[] args) {
		System.out.println("Hello");
	}
	public static void printMessage(final String[] args) {
		System.out.println("Hello");
	}
	

    /**
     * The semicolon after the for header is the whole loop body, so the counter goes from 0 to 9
     * and the method returns with no other effect.
     */
    void busyLoop() {
        for (int busy = 0; busy < 10; busy++);
    }

    void spinLoop() {
        for (int spin = 0; spin < 10; spin++);
    }

    void pauseLoop() {
        for (int pause = 0; pause < 10; pause++);
    }

    void noopLoop() {
        for (int noop = 0; noop < 10; noop++);
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call comes first; Android rejects an activity whose onCreate never calls
		// it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wchu_com_miviro_wchu_ukptoq16_activity_xkosnw22);
	}

	void waitLoop() {
		for (int i = 0; i < 10; i++);

    }

	void idleLoop() {
		for (int i = 0; i < 10; i++);

    }

	void checkTimeFlow() {
		// The clock is read up to three times: here, for the first comparison, and again for the
		// equality test only if the first is not earlier. With before = 1000, reads of 1000 then
		// 1001 fail both tests and print the forward message.
		long before = System.currentTimeMillis();
		if(System.currentTimeMillis() < before){
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == before){
			System.out.println("Time stood still!");
		}else{
			System.out.println("Ok, time still moving forward");
		}
				
	}
	
	
	void checkTimeOrder() {
		long before = System.currentTimeMillis();
		if(System.currentTimeMillis() < before){
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == before){
			System.out.println("Time stood still!");
		}else{
			System.out.println("Ok, time still moving forward");
		}
				
	}
	
	
	void checkTimeSpeed() {
		long before = System.currentTimeMillis();
		if(System.currentTimeMillis() < before){
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == before){
			System.out.println("Time stood still!");
		}else{
			System.out.println("Ok, time still moving forward");
		}
				
	}
	
	
	void checkTimeDirection() {
		long before = System.currentTimeMillis();
		if(System.currentTimeMillis() < before){
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == before){
			System.out.println("Time stood still!");
		}else{
			System.out.println("Ok, time still moving forward");
		}
				
	}
	
	
	void checkTimeProgress() {
		long before = System.currentTimeMillis();
		if(System.currentTimeMillis() < before){
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == before){
			System.out.println("Time stood still!");
		}else{
			System.out.println("Ok, time still moving forward");
		}
				
	}
	
	void throwWrappedException() {
		// The catch rewraps the checked Exception carrying the message Failed, so the method needs
		// no throws clause and never returns normally. Callers get it back through getCause().
		try{
			throw new Exception("Failed");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	void throwWrappedError() {
		try{
			throw new Exception("Failed");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	Date getCurrentDate() {
		// Each call builds a new Date holding the clock at that moment, so two calls return
		// separate objects.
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



}
