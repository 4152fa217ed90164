package ec02.enums;

/**
 * Whether E01 results were received with the message.
 */
public enum EStatus {

	NonReceive(false), Receive(true);

	private boolean status;

	EStatus(final boolean status) {
		this.status = status;
	}

	public boolean getStatus() {
		return this.status;
	}
}
