/*
 * View model holding the line details of another operator's stop, plus a repository reference that
 * the constructor leaves unset.
 */
package be.evletor.mivb.mobile.multimodal;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.departures.OtherOperatorStopInfo;

import multimodal.service.MultiModalHolder;

public class OtherOperatorsLineDetailViewModel extends AndroidViewModel {


    public OtherOperatorStopInfo lineDetails;

    public MultiModalHolder repository;

    public OtherOperatorsLineDetailViewModel(Application application) {
        super(application);

        // Starts non-null, so reads before any data arrives see an empty object.
        this.lineDetails = new OtherOperatorStopInfo();

    }


}
