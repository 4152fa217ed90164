/*
 * Carries one E01 command: its command name, id, key objects, search type and params, plus the
 * result code, description and data filled in for the reply. Two groups of atomic fields describe
 * a numeric operation (name, value, optional min and max) and a string operation (name, value,
 * return service and user data), each switched on by its own flag. Key objects live in one list
 * that setKeyObject resets to a single entry, addKeyObjectToList extends and getKeyObject reads
 * from the front. The getters for data, result code and description turn null into an empty string
 * so callers need no null checks.
 */
package ec02.data.abstracts;

import ec02.data.interfaces.IE01Data;
import ec02.data.interfaces.KeyObject;
import ec02.enums.ECommandName;
import ec02.enums.EE01Param;
import ec02.enums.EE01SearchType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AE01Data implements IE01Data {

	protected String resultCode = null;
	protected String description = null;
	protected String data = null;
	protected boolean isExtend = false;
	protected ECommandName cmdName = null;
	protected String id = null;
	protected boolean isAtomic = false;
	protected String atomicName = "";
	protected long atomicValue = 0L;
	/**
	 * Min and max are boxed so null can mean no bound, while atomicValue is a primitive that
	 * starts at 0.
	 */
	protected Long atomicMin = null;
	protected Long atomicMax = null;
	protected Integer expire = null;
	protected EE01SearchType searchType = null;
	protected List<EE01Param> params = null;
	protected boolean isAtomicString = false;
	protected String atomicStringName = "";
	protected String atomicStringValue = "";
	protected String atomicStringReturnService = "";
	protected String atomicStringSpecialObj = "";
	protected String atomicStringUserData = "";
	protected String atomicStringUserSpecialData = "";
	/**
	 * Starts null; setKeyObject or setKeyObjects must run before addKeyObjectToList or
	 * getKeyObject, which dereference it.
	 */
	protected List<KeyObject> keyObjects;

	@Override
	public KeyObject getKeyObject() {
		// Returns the first key object, or null when the list is empty, for example after
		// setKeyObjects with an empty list.
		return !keyObjects.isEmpty() ? keyObjects.get(0) : null;
	}

	@Override
	public void setKeyObject(KeyObject keyObject) {
		// A new list is made on each call, so any earlier key objects are dropped; afterwards the
		// list holds exactly one entry.
		keyObjects = new ArrayList<>();
		keyObjects.add(keyObject);
	}

	@Override
	public void addKeyObjectToList(KeyObject keyObject) {
		keyObjects.add(keyObject);
	}

	@Override
	public List<KeyObject> getKeyObjects() {
		return keyObjects;
	}

	@Override
	public void setKeyObjects(List<KeyObject> keyObjects) {
		// Stores the caller's list itself, so later changes by either side are seen by both, and
		// addKeyObjectToList appends to it.
		this.keyObjects = keyObjects;
	}

	@Override
	public void extendMessage() {
		isExtend = true;
	}

	@Override
	public boolean isExtends() {
		return isExtend;
	}

	@Override
	public String getData() {
		return (data == null) ? "" : data;
	}

	@Override
	public void setData(String data) {
		this.data = data;
	}

	@Override
	public String getResultCode() {
		return (resultCode == null) ? "" : resultCode;
	}

	@Override
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	@Override
	public String getDescription() {
		return (description == null) ? "" : description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getCmdName() {
		// cmdName starts null, so setCmdName must come first or this dereference throws
		// NullPointerException.
		return cmdName.getCommandName();
	}

	@Override
	public void setCmdName(ECommandName cmdName) {
		this.cmdName = cmdName;
	}

	@Override
	public String getId() {
		// Unlike getData, getResultCode and getDescription, id is returned as stored and may be
		// null.
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void setAtomic(boolean isAtomic) {
		this.isAtomic = isAtomic;
	}

	@Override
	public boolean isAtomic() {
		return isAtomic;
	}

	@Override
	public String getAtomicName() {
		return atomicName;
	}

	@Override
	public void setAtomicName(String atomicName) {
		this.atomicName = atomicName;
	}

	@Override
	public long getAtomicValue() {
		return atomicValue;
	}

	@Override
	public void setAtomicValue(long atomicValue) {
		this.atomicValue = atomicValue;
	}

	@Override
	public Long getAtomicMin() {
		return atomicMin;
	}

	@Override
	public void setAtomicMin(Long atomicMin) {
		this.atomicMin = atomicMin;
	}

	@Override
	public Long getAtomicMax() {
		return atomicMax;
	}

	@Override
	public void setAtomicMax(Long atomicMax) {
		this.atomicMax = atomicMax;
	}

	@Override
	public Integer getExpire() {
		return expire;
	}

	@Override
	public void setExpire(Integer expire) {
		this.expire = expire;
	}

	@Override
	public EE01SearchType getSearchType() {
		return searchType;
	}

	@Override
	public void setSearchType(EE01SearchType searchType) {
		this.searchType = searchType;
	}

	@Override
	public List<EE01Param> getParams() {
		return params;
	}

	@Override
	public void setParams(EE01Param... params) {
		// Appends to the current params list instead of replacing it; params starts null, so a
		// subclass must assign a list before this call.
		Collections.addAll(this.params, params);
	}

	@Override
	public boolean isAtomicString() {
		return isAtomicString;
	}

	@Override
	public void setAtomicString(boolean isAtomicString) {
		this.isAtomicString = isAtomicString;
	}

	@Override
	public String getAtomicStringName() {
		return atomicStringName;
	}

	@Override
	public void setAtomicStringName(String atomicStringName) {
		this.atomicStringName = atomicStringName;
	}

	@Override
	public String getAtomicStringValue() {
		return atomicStringValue;
	}

	@Override
	public void setAtomicStringValue(String atomicStringValue) {
		this.atomicStringValue = atomicStringValue;
	}

	@Override
	public String getAtomicStringReturnService() {
		return atomicStringReturnService;
	}

	@Override
	public void setAtomicStringReturnService(String atomicStringReturnService) {
		this.atomicStringReturnService = atomicStringReturnService;
	}

	@Override
	public String getAtomicStringSpecialObj() {
		return atomicStringSpecialObj;
	}

	@Override
	public void setAtomicStringSpecialObj(String atomicStringSpecialObj) {
		this.atomicStringSpecialObj = atomicStringSpecialObj;
	}

	@Override
	public String getAtomicStringUserData() {
		return atomicStringUserData;
	}

	@Override
	public void setAtomicStringUserData(String atomicStringUserData) {
		this.atomicStringUserData = atomicStringUserData;
	}

	@Override
	public String getAtomicStringUserSpecialData() {
		return atomicStringUserSpecialData;
	}

	@Override
	public void setAtomicStringUserSpecialData(String atomicStringUserSpecialData) {
		this.atomicStringUserSpecialData = atomicStringUserSpecialData;
	}
}
