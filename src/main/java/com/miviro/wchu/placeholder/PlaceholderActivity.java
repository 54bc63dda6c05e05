/*
 * Activity that shows a single layout from onCreate. Its other methods stand alone: each prints a
 * fixed line, throws a wrapped exception, compares clock readings, returns the current date or
 * runs an empty loop.
 */
package com.miviro.wchu.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.miviro.wchu.R;

import java.util.Date;

public class PlaceholderActivity extends Activity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set after super.onCreate and before any view lookups.
      setContentView(R.layout.wchu_com_miviro_wchu_lfzqbg6_activity_zttkde4);
   }

   /**
    * The args parameter is ignored; the method only prints the same fixed line.
    */
   public static void printHello1(String[] args) {
      System.out.println("Hello");
   }
   public static void printHello2(String[] args) {
      System.out.println("Hello");
   }
   /**
    * Wraps the checked Exception in a RuntimeException, so callers need no throws clause and
    * always receive an unchecked error whose cause is the original.
    */
   void throwWrappedFailure1() {
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }
   public static void printHello3(String[] args) {
      System.out.println("Hello");
   }
   void throwWrappedFailure2() {
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Each comparison takes its own clock reading. Example: timeBefore 1000, first reading 1000
    * (not less), second reading 1001 (not equal), so it prints the forward message. The first
    * branch is possible only if the wall clock is set back between readings.
    */
   void checkClockDirection1() {
      long timeBefore = System.currentTimeMillis();
      if(System.currentTimeMillis() < timeBefore){
         System.out.println("Time travelling, woo hoo!");
      }else if(System.currentTimeMillis() == timeBefore){
         System.out.println("Time stood still!");
      }else{
         System.out.println("Ok, time still moving forward");
      }
   }

   public static void printHello4(String[] args) {
      System.out.println("Hello");
   }

   void checkClockDirection2() {
      long timeBefore = System.currentTimeMillis();
      if(System.currentTimeMillis() < timeBefore){
         System.out.println("Time travelling, woo hoo!");
      }else if(System.currentTimeMillis() == timeBefore){
         System.out.println("Time stood still!");
      }else{
         System.out.println("Ok, time still moving forward");
      }
   }
   /**
    * Same wrap as throwWrappedFailure1; the RuntimeException's cause holds the "Failed" Exception.
    */
   void throwWrappedFailure3() {
   try {
      throw new Exception("Failed");
   } catch (Exception e) {
      throw new RuntimeException(e);
   }
}
   void throwWrappedFailure4() {
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }
   public static void printHello5(String[] args) {
      System.out.println("Hello");
   }

   /**
    * Three separate currentTimeMillis calls, as in checkClockDirection1, so the branch chosen can
    * depend on readings taken at different instants.
    */
   void checkClockDirection3() {
      long timeBefore = System.currentTimeMillis();
      if(System.currentTimeMillis() < timeBefore){
         System.out.println("Time travelling, woo hoo!");
      }else if(System.currentTimeMillis() == timeBefore){
         System.out.println("Time stood still!");
      }else{
         System.out.println("Ok, time still moving forward");
      }
   }
   /**
    * Returns a new Date for the moment of the call; each call gives a separate object.
    */
   Date currentDate() {
      return new Date();
   }
   public static void printHello6(String[] args) {
      System.out.println("Hello");
   }

   void checkClockDirection4() {
      long timeBefore = System.currentTimeMillis();
      if(System.currentTimeMillis() < timeBefore){
         System.out.println("Time travelling, woo hoo!");
      }else if(System.currentTimeMillis() == timeBefore){
         System.out.println("Time stood still!");
      }else{
         System.out.println("Ok, time still moving forward");
      }
   }
   /**
    * The loop body is empty, so it only counts i from 0 to 9 and leaves no visible effect.
    */
   void emptyLoop1() {
      for(int i = 0; i < 10; i++) {}
   }
   void emptyLoop2() {
      for(int i = 0; i < 10; i++) {}
   }
   void emptyLoop3() {
      for(int i = 0; i < 10; i++) {}
   }
   void emptyLoop4() {
      for(int i = 0; i < 10; i++) {}
   }
   void emptyLoop5() {
      for(int i = 0; i < 10; i++) {}
   }
}
