/*
 * Holds process-wide volatile flags, so one thread's writes are seen by the others.
 */
package cn.com.dornelia.constants;

public class SystemEnv {  
      
    public static volatile boolean stopping = false;    
      
    public static volatile int stoped = 0;  
      
    public static volatile boolean portIsOpen = false;  
}
