/*
 * Holds an e-mail address and its confirmation entry as observable state for data binding; each
 * setter calls notifyChange so bound views re-read both values.
 */
package be.evletor.mivb.mobile.model.beltefen.editCard;

public class EditBeltefenMailItemModel extends androidx.databinding.BaseObservable {

	private String mail;
	private String mailConfirmation;

	/**
	 * Both fields start with the same value, so an unedited address already matches its
	 * confirmation.
	 */
	public EditBeltefenMailItemModel(String mail) {
		this.mail = mail;
		this.mailConfirmation = mail;
	}

	public String getMail() {
		return mail;
	}

	public String getMailConfirmation() {
		return mailConfirmation;
	}

	public void setMail(String mail) {
		this.mail = mail;
		notifyChange();
	}

	public void setMailConfirmation(String mailConfirmation) {
		this.mailConfirmation = mailConfirmation;
		notifyChange();
	}
}
