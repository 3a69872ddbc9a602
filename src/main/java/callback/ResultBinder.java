/*
 * Receives result deliveries over Binder: onTransact unpacks a result code and an optional Bundle
 * from transaction code 1. It hands them to the ResultReceiver of the ResultReceiverBinder
 * subclass, posting a kind 0 DeferredCallback when the receiver has a Handler and calling it
 * directly otherwise.
 */
package callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public abstract class ResultBinder extends Binder implements ResultListener {
    public static final int DEFAULT_FLAGS = 0;

    public ResultBinder() {
        // Registering under the descriptor lets in-process lookups with that descriptor get this
        // object back.
        attachInterface(this, ResultListener.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String str = ResultListener.DESCRIPTOR;
        // Codes from 1 through 16777215 must carry the interface token, which is checked before
        // any payload is read.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(str);
        }
        // Interface descriptor query
        if (code == 1598968902) {
            reply.writeString(str);
            return true;
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        int resultCode = data.readInt();
        Bundle bundle = null;
        // Code 1 carries an int result code, then an int flag; a nonzero flag means a Bundle
        // follows.
        if (data.readInt() != 0) {
            bundle = Bundle.CREATOR.createFromParcel(data);
        }
        // Code 1 is only handled when this object is a ResultReceiverBinder; the cast fails for
        // any other subclass.
        ResultReceiverBinder resultReceiverBinder = (ResultReceiverBinder) this;
        ResultReceiver resultReceiver = resultReceiverBinder.receiver;
        Handler handler = resultReceiver.a;
        if (handler != null) {
            handler.post(new DeferredCallback(resultReceiver, resultCode, bundle, 0));
            return true;
        }
        resultReceiver.a(resultCode, bundle);
        return true;
    }
}
