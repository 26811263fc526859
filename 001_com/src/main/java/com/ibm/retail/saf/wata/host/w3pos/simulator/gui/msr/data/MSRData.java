/*
 * Groups one named set of card-data fields, each kept in its own single-string wrapper type, under
 * a display name. The name alone gives identity: toString returns it and equals compares only it,
 * so two sets with the same name but different field values count as equal. Every field starts
 * null and is set and read on its own, with no check that ties one field to another.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data;

public class MSRData {
	private AccountNumber accountNumber = null;
	private ExpirationDate expirationDate = null;
	private FirstName firstName = null;
	private Surname surname = null;
	private MiddleInitial middleInitial = null;
	private Suffix suffix = null;
	private Title title = null;
	private ServiceCode serviceCode = null;
	private Track1Data track1Data = null;
	private Track2Data track2Data = null;
	private Track3Data track3Data = null;
	private Track4Data track4Data = null;
	private Track1DiscretionaryData track1DiscretionaryData = null;
	private Track2DiscretionaryData track2DiscretionaryData = null;
	/**
	 * The only value that equals and toString look at; it may be null.
	 */
	private String dataName = null;
	
	public MSRData(String dataName) {
		super();
		this.dataName = dataName;
	}
	
	public void setDataName(String dataName){
		this.dataName = dataName;
	}
	
	public String getDataName(){
		return this.dataName;
	}
	
	public String toString(){
		return this.dataName;
	}
	
	/**
	 * Example: two instances both named "Test1" are equal whatever their fields hold, while an
	 * instance with a null name is equal to nothing, not even itself.
	 */
	public boolean equals(Object o){
		if(this.dataName != null && o != null && o instanceof MSRData) {
			MSRData msrData = (MSRData)o;
			if(this.dataName.equals(msrData.getDataName())){
				return true;
			}
		}
		return false;
	}
	/**
	 * Each setter stores the caller's wrapper reference, so later changes made through that
	 * wrapper show up here too.
	 */
	public void setAccountNumber(AccountNumber num){
		this.accountNumber = num;
	}
	
	public void setExpirationDate(ExpirationDate date){
		this.expirationDate = date;
	}
	
	public void setFirstName(FirstName name){
		this.firstName = name;
	}
	
	public void setSurname(Surname name){
		this.surname = name;
	}
	
	public void setMiddleInitial(MiddleInitial initial){
		this.middleInitial = initial;
	}
	
	public void setSuffix(Suffix suffix){
		this.suffix = suffix;
	}
	
	public void setTitle(Title title){
		this.title = title;
	}
	
	public void setServiceCode(ServiceCode code){
		this.serviceCode = code;
	}
	
	public void setTrack1Data(Track1Data track1){
		this.track1Data = track1;
	}
	
	public void setTrack2Data(Track2Data track2){
		this.track2Data = track2;
	}
	
	public void setTrack3Data(Track3Data track3){
		this.track3Data = track3;
	}
	
	public void setTrack4Data(Track4Data track4){
		this.track4Data = track4;
	}
	
	public void setTrack1DiscretionaryData(Track1DiscretionaryData data){
		this.track1DiscretionaryData = data;
	}
	
	public void setTrack2DiscretionaryData(Track2DiscretionaryData data){
		this.track2DiscretionaryData = data;
	}
	
	/**
	 * Getters return null for any field that was never set, so callers must check before reading
	 * the wrapped string.
	 */
	public AccountNumber getAccountNumber(){
		return this.accountNumber;
	}
	
	public ExpirationDate getExpirationDate(){
		return this.expirationDate;
	}
	
	public FirstName getFirstName(){
		return this.firstName;
	}
	
	public Surname getSurname(){
		return this.surname;
	}
	
	public MiddleInitial getMiddleInitial(){
		return this.middleInitial;
	}
	
	public Suffix getSuffix(){
		return this.suffix;
	}
	
	public Title getTitle(){
		return this.title;
	}
	
	public ServiceCode getServiceCode(){
		return this.serviceCode;
	}
	
	public Track1Data getTrack1Data(){
		return this.track1Data;
	}
	
	public Track2Data getTrack2Data(){
		return this.track2Data;
	}
	
	public Track3Data getTrack3Data(){
		return this.track3Data;
	}
	
	public Track4Data getTrack4Data(){
		return this.track4Data;
	}
	
	public Track1DiscretionaryData getTrack1DiscretionaryData(){
		return this.track1DiscretionaryData;
	}
	
	public Track2DiscretionaryData getTrack2DiscretionaryData(){
		return this.track2DiscretionaryData; 
	}
}
