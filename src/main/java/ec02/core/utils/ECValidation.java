/*
 * Input checks for three kinds of data, each throwing ECValidationException at the first failed
 * rule: incoming Equinox raw data records, an AF log configuration, and the cold configuration
 * map.
 */
package ec02.core.utils;

import ec02.common.utils.ValidationUtils;
import ec02.core.data.AFLogConf;
import ec02.data.interfaces.EquinoxRawData;
import ec02.enums.EConfiguration;
import ec02.exception.ECValidationException;
import ec02.exception.FileExistException;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ECValidation {
	
	private ECValidation () {}
	
	/**
	 * For equinox raw data
	 */
	public static void validate(List<EquinoxRawData> equinoxRawDatas) throws ECValidationException 	{
		// A null list throws NullPointerException here; an empty list passes.
		for (EquinoxRawData eq : equinoxRawDatas) {
			if(eq == null){
				throw new ECValidationException("<EquinoxRawData> is null");
			}
			// Attributes are checked in the order to, name, type, ctype, so a record missing
			// several reports only the first.
			if (ValidationUtils.isNullOrEmpty(eq.getTo())) {
				throw new ECValidationException("EquinoxRawData is missing attribute 'to'");			
			}
			if (ValidationUtils.isNullOrEmpty(eq.getName())) {
				throw new ECValidationException("EquinoxRawData is missing attribute 'name'");			
			}
			if (ValidationUtils.isNullOrEmpty(eq.getType())) {
				throw new ECValidationException("EquinoxRawData is missing attribute 'type'");			
			}
			if (ValidationUtils.isNullOrEmpty(eq.getCType())) {
				throw new ECValidationException("EquinoxRawData is missing attribute 'ctype'");			
			}
		}
	}
	
	public static void validate(AFLogConf logCfg) throws ECValidationException , FileExistException {
		// The six required values are tested in a fixed order, and the message names the log and
		// the first missing setting.
		if (logCfg.getLogName().isEmpty()) {
			throw new ECValidationException("logName not found");
		}
		if (logCfg.getProperties("LogLevel").isEmpty()) {
			throw new ECValidationException(logCfg.getLogName() + " : <LogLevel> not found");
		}
		if (logCfg.getProperties("Filename").isEmpty()) {
			throw new ECValidationException(logCfg.getLogName() + " : <Filename> not found");
		}
		if (logCfg.getProperties("TargetDirectory").isEmpty()) {
			throw new ECValidationException(logCfg.getLogName() + " : <TargetDirectory> not found");
		}
		if (logCfg.getProperties("LogPattern").isEmpty()) {
			throw new ECValidationException(logCfg.getLogName() + " : <LogPattern> not found");
		}
		if (logCfg.getProperties("DatePattern").isEmpty()) {
			throw new ECValidationException(logCfg.getLogName() + " : <DatePattern> not found");
		}
		
		// Joined with "/", so TargetDirectory "/var/log" and Filename "af.log" give
		// "/var/log/af.log".
		String path = logCfg.getProperties("TargetDirectory")+"/"+logCfg.getProperties("Filename");
		// check if file name existed
		if (new File(path).isFile()) {
			throw new FileExistException(logCfg.getLogName() + " : file name is existed");
		}
	}

	/**
	 * Needs a non-null, non-empty map holding a HomeDirectory entry with a non-empty "value".
	 */
	public static void validate(Map<String, Map<String, String>> coldCnfg) throws ECValidationException {
		if (coldCnfg == null || coldCnfg.isEmpty()) {
			throw new ECValidationException("cold configuration value not found");
		}

		if (!coldCnfg.containsKey(EConfiguration.HomeDirectory.getName())) {
			throw new ECValidationException(EConfiguration.HomeDirectory.getName() + " NOT FOUND");
		}
		if (!coldCnfg.get(EConfiguration.HomeDirectory.getName()).containsKey("value") || coldCnfg.get(EConfiguration.HomeDirectory.getName()).get("value").isEmpty()) {
			throw new ECValidationException("value:value NOT FOUND");
		}

		// Application, Listener and Library must be absent here; if any is present the exception
		// message is just that key's name.
		if (coldCnfg.containsKey(EConfiguration.Application.getName())) {
			throw new ECValidationException(EConfiguration.Application.getName());
		}
		if (coldCnfg.containsKey(EConfiguration.Listener.getName())) {
			throw new ECValidationException(EConfiguration.Listener.getName());
		}
		if (coldCnfg.containsKey(EConfiguration.Library.getName())) {
			throw new ECValidationException(EConfiguration.Library.getName());
		}

	}
	
}
