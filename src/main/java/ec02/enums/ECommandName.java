package ec02.enums;

/**
 * E01 commands; the command name is what goes out as command="...".
 */
public enum ECommandName {

	ADD, SEARCH, REPLACE, DELETE, INCREASE, GET, CLEAR, INIT, CHECK, TRUNCATE, DESTROY, STREAM;

	public String getCommandName() {
		return name();
	}
}
