/*
 * Holds one shared loader that opens a single JAR from a set directory and loads AbstractAF
 * subclasses from it. setClassFileDirectory must be called before loadJar, and loadJar before
 * loadAbstractAFClass, which otherwise has no loader. Each loadJar call replaces both the URL and
 * the loader.
 */
package ec02.core.utils;

import ec02.af.abstracts.AbstractAF;
import ec02.exception.JARNotFoundException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ModelClassLoader extends ClassLoader {

	private static ModelClassLoader  cmdModelClassLoader = null;
	private String classFileDirectory = null;

	private URL[] jarURL = null;
	private DecimalFormat decFormat = new DecimalFormat("0.00");
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	private URLClassLoader loader = null;
	
	private ModelClassLoader() {}
	
	public static ModelClassLoader getInstance() {
		if (cmdModelClassLoader == null) {
			cmdModelClassLoader = new ModelClassLoader();
		}
		return cmdModelClassLoader;
	}
	
	//prevent clone method clone multiple object
    @Override
    public Object clone() throws CloneNotSupportedException {
           throw new CloneNotSupportedException();
    }
	
	public void setClassFileDirectory(String classFileDirectory) {
		this.classFileDirectory = classFileDirectory;
	}
	
	public URL[] getURLOfJar() {
		return cmdModelClassLoader.jarURL;
	}
	
	public void loadJar(String jarName) throws MalformedURLException, JARNotFoundException {
		// No separator is added, so the directory must end with one, e.g. "lib/" plus "a.jar"
		// gives "lib/a.jar".
		File jar = new File(this.classFileDirectory + jarName);
		if(jar.isFile()){
			cmdModelClassLoader.jarURL = new URL[] {jar.toURI().toURL()};
			loader = new URLClassLoader(cmdModelClassLoader.jarURL);		
			Calendar timeLastModify = Calendar.getInstance(Locale.US);
			timeLastModify.setTimeInMillis(jar.lastModified());
			// Size is shown in kilobytes with two decimals, e.g. 2048 bytes gives 2.00.
			ECLog.d(jar.getName()+" size : "+decFormat.format((float)jar.length()/1024)+" kByte ["+jar.length()+"] last modify is : "+dateFormat.format(timeLastModify.getTime())+ " Load completed...");
		}
		else{
			throw new JARNotFoundException(this.classFileDirectory + jarName + " Not Found");
		}
	}
	
	/**
	 * The cast is unchecked, so a class that is not an AbstractAF fails only when it is used as
	 * one.
	 */
	public Class<? extends AbstractAF> loadAbstractAFClass(String className) throws ClassNotFoundException {
		@SuppressWarnings("unchecked")
		Class<? extends AbstractAF> tmpClass = (Class<? extends AbstractAF>)this.loader.loadClass(className);
		return tmpClass;
	}

}
