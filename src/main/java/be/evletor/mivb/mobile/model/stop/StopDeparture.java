/*
 * Describes one stop as seen from a departure board: its identity and position, the line and
 * direction served, disruption flags and ids, accessibility data and the upcoming departures. It
 * can be built from a network response, copied from an existing Stop, or restored from a Parcel.
 * writeToParcel and the protected parcel constructor must keep the same field order. The list
 * fields start as empty collections so the constructors can append to them.
 */
package be.evletor.mivb.mobile.model.stop;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.PMR;
import be.evletor.mivb.mobile.model.disruption.Disruption;
import be.evletor.mivb.mobile.model.disruption.network.DisruptionResponse;
import be.evletor.mivb.mobile.model.line.LatLng;
import be.evletor.mivb.mobile.model.line.LineDeparture;
import be.evletor.mivb.mobile.model.stop.network.StopNextDeparture;
import be.evletor.mivb.mobile.model.stop.network.response.StopDepartureResponse;
import be.evletor.mivb.mobile.model.stop.network.response.StopNextDepartureResponse;
import be.evletor.mivb.mobile.util.collection.ParcelableList;

import java.util.ArrayList;

public class StopDeparture implements Parcelable {

	private String						type;
	private String						stopAreaId;
	private String						reference;
	private String						name;
	private LatLng						latLng;
	private String						createAt;
	private LineDeparture				line;
	private String						direction;
	private boolean						perturbation;
	private boolean						terminus;
	private PMR							pMR;

	/**
	 * Initialised empty so that a null response or null stop still leaves non-null lists; a
	 * constructor may replace them afterwards.
	 */
	private ArrayList<String>			disruptionsIds = new ArrayList<String>();
	private ParcelableList<Disruption>	disruptions = new ParcelableList<Disruption>();
	private ParcelableList<StopNextDeparture>	nextDepartures = new ParcelableList<StopNextDeparture>();
	
	/**
	 * Converts the network response field by field; with a null response every field keeps its
	 * default, meaning null strings, false flags and empty lists.
	 */
	public StopDeparture(StopDepartureResponse response) {
		if(response != null){
			this.type = response.getType();
			this.stopAreaId = response.getStopAreaId();
			this.reference = response.getReference();
			this.name = response.getName();
			this.latLng = new LatLng(response.getLatLng());
			this.createAt = response.getCreateAt();
			this.pMR = response.getpMR();
			
			// The line is wrapped only when present, otherwise line stays null.
			if(response.getLine() != null)
				this.line = new LineDeparture(response.getLine());
			
			this.direction = response.getDirection();
			this.perturbation = response.isDisrupted();
			this.disruptionsIds = response.getDisruptionIds();
			this.terminus = response.isTerminus();
			
			// Next departures and disruptions are converted one by one into their parcelable
			// forms; a null list in the response leaves the matching list empty.
			this.nextDepartures = new ParcelableList<StopNextDeparture>();
			if(response.getNextDepartures() != null){
				for(StopNextDepartureResponse next: response.getNextDepartures()){
					this.nextDepartures.add(new StopNextDeparture(next));
				}
			}
			
			if(response.getDisruptions() != null){
				for(DisruptionResponse dis: response.getDisruptions()){
					this.disruptions.add(new Disruption(dis));
				}
			}
		}
	}
	
	/**
	 * Copies from a Stop: the next-departure and disruption elements are added by reference, while
	 * the disruption id list is copied into a new ArrayList so later changes to it do not reach
	 * the Stop. createAt is not set here and stays null.
	 */
	public StopDeparture(Stop stop) {
		if(stop != null){
			this.type = stop.getType();
			this.stopAreaId = stop.getStopAreaId();
			this.reference = stop.getId();
			this.name = stop.getName();
			this.latLng = stop.getLatLng();
			this.pMR = stop.getPMR();
			this.line = new LineDeparture(stop.getLine());
			this.direction = stop.getDirection();
			this.perturbation = stop.isDisrupted();
			this.disruptionsIds = new ArrayList<String>(stop.getDisruptionIds());
			this.terminus = stop.isTerminus();
			this.nextDepartures.addAll(stop.getNextDepartures());
			this.disruptions.addAll(stop.getDisruptions());
		}
	}
	
	public String getDirection() {
		return direction;
	}
	
	public ParcelableList<Disruption> getDisruptions() {
		return disruptions;
	}
	
	public LatLng getLatLng() {
		return latLng;
	}
	
	public LineDeparture getLine() {
		return line;
	}
	
	public String getName() {
		return name;
	}
	
	public ParcelableList<StopNextDeparture> getNextDepartures() {
		return nextDepartures;
	}
	
	public String getReference() {
		return reference;
	}
	
	public String getStopAreaId() {
		return stopAreaId;
	}
	
	public String getType() {
		return type;
	}
	
	public PMR getpMR() {
		return pMR;
	}
	
	public boolean isPerturbation() {
		return perturbation;
	}
	
	public boolean isTerminus() {
		return terminus;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.type);
		dest.writeString(this.stopAreaId);
		dest.writeString(this.reference);
		dest.writeString(this.name);
		dest.writeParcelable(this.latLng, flags);
		dest.writeString(this.createAt);
		dest.writeString(this.direction);
		// Booleans go out as ints, 1 for true and 0 for false; the parcel constructor treats only
		// 1 as true.
		dest.writeInt(this.perturbation ? 1 : 0);
		dest.writeInt(this.terminus ? 1 : 0);
		dest.writeParcelable(this.disruptions, flags);
		dest.writeStringList(disruptionsIds);
		// pMR is written with Java serialization, so PMR must remain Serializable and the read
		// side casts it back.
		dest.writeSerializable(pMR);
		dest.writeParcelable(this.nextDepartures, flags);
	}

	/**
	 * Protected so that CREATOR and subclasses can rebuild from a parcel; every read must mirror
	 * the matching write, as one misplaced field corrupts all those that follow.
	 */
	protected StopDeparture(Parcel in) {
		this.type = in.readString();
		this.stopAreaId = in.readString();
		this.reference = in.readString();
		this.name = in.readString();
		this.latLng = in.readParcelable(LatLng.class.getClassLoader());
		this.createAt = in.readString();
		this.direction = in.readString();
		this.perturbation = in.readInt() == 1;
		this.terminus = in.readInt() == 1;
		// Read in the same order as writeToParcel writes
		disruptions = in.readParcelable(Disruption.class.getClassLoader());
		disruptionsIds = in.createStringArrayList();
		pMR = (PMR) in.readSerializable();
		nextDepartures = in.readParcelable(StopNextDeparture.class.getClassLoader());
	}

	public static final Creator<StopDeparture> CREATOR = new Creator<StopDeparture>() {
		@Override
		public StopDeparture createFromParcel(Parcel source) {
			return new StopDeparture(source);
		}

		@Override
		public StopDeparture[] newArray(int size) {
			return new StopDeparture[size];
		}
	};
}
