/*
 * Registers six custom Log4j levels, each 50 above its standard counterpart. A level passes when
 * its number is at most the threshold's, so AINFO (450) is dropped at INFO (400) but passes at
 * DEBUG (500).
 */
package ec02.core.log;

import org.apache.logging.log4j.Level;

public class CustomLogLevel {
	public static final Level ATRACE = Level.forName("ATRACE", 650);

	public static final Level ADEBUG = Level.forName("ADEBUG", 550);

    public static final Level AINFO = Level.forName("AINFO", 450);
    
    public static final Level AWARN = Level.forName("AWARN", 350);
    
    public static final Level AERROR = Level.forName("AERROR", 250);

    public static final Level AFATAL = Level.forName("AFATAL", 150);    
}
