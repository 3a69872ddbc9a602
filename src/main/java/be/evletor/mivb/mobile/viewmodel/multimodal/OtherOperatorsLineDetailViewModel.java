/*
 * Holds one OtherOperatorsLineDetail, exposes its fields as display values, and lets loadDetail
 * ask lineDetailRepository for data by that detail's journey id and operator. The initial detail
 * is a fresh empty instance, so loadDetail requests nothing until setDetail or updateDetail
 * supplies a line and journey id.
 */
package be.evletor.mivb.mobile.viewmodel.multimodal;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;

import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.multimodal.OtherOperatorsLineDetail;
import be.evletor.mivb.mobile.repository.multimodal.LineDetailRepository;
import be.evletor.mivb.mobile.service.Resource;

/*
 *
 * View model class for the line detail for other operators (TEC, SNCB, De Lijn)
 * */

public class OtherOperatorsLineDetailViewModel extends AndroidViewModel {

    protected LineDetailRepository lineDetailRepository;

    private OtherOperatorsLineDetail detail = new OtherOperatorsLineDetail();

    public OtherOperatorsLineDetailViewModel(Application Application) {
        super(Application);
    }

    public Line getLine() {
        return new Line(detail.getLine());
    }

    public String getDestination() {
        return detail.getDestination();
    }

    public String getDepartureText() {
        // Missing departure or arrival text is shown as an empty string instead of null.
        return detail.getDeparture() == null ? "" : detail.getDeparture();
    }

    public String getArrivalText() {
        return detail.getArrival() == null ? "" : detail.getArrival();
    }

    public LiveData<Resource<OtherOperatorsLineDetail>> loadDetail() {

        // Both line and journey id must be non-null. Otherwise a fresh s instance comes back and
        // the repository is not called.
        if (detail.getLine() != null && detail.getJourneyId() != null) {
            return lineDetailRepository.getDetail(detail.getJourneyId(), detail.getOperator());
        } else {
            return new s<>();
        }
    }

    /**
     * Unlike setDetail, a null argument here keeps the current detail.
     */
    public void updateDetail(OtherOperatorsLineDetail detail) {
        if (detail != null) {
            this.detail = detail;
        }
    }

    public void setDetail(OtherOperatorsLineDetail detail) {
        this.detail = detail;
    }
}
