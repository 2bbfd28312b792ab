package com.velnevio.amp2014.dataset;

/**
 * The app's client and event, with the account that uses them.
 */
public class Conference {

	private final String clientId;
	private final String eventId;
	private final AccountDetails account;

	public Conference(String clientId, String eventId, AccountDetails account) {
		this.clientId = clientId;
		this.eventId = eventId;
		this.account = account;
	}

	public String getClientId() {
		return clientId;
	}

	public String getEventId() {
		return eventId;
	}

	public AccountDetails getAccount() {
		return account;
	}
}
