/*
 * Supplies the ResultReceiver that ResultBinder.onTransact reads when it handles transaction code
 * 1.
 */
package callback;

import android.support.v4.os.ResultReceiver;

public final class ResultReceiverBinder extends ResultBinder {
    public final ResultReceiver receiver;

    public ResultReceiverBinder(ResultReceiver resultReceiver) {
        this.receiver = resultReceiver;
    }
}
