/*
 * Binder interface for asking a remote side for a status string and for cancelling it. Stub is the
 * receiving side: it decodes each incoming transaction code, checks the interface token, calls
 * getStatus or cancel, and writes the reply parcel.
 */
package com.billy.sdclean.progress;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProgressConnection extends IInterface {

    public abstract String getStatus();

    public abstract void cancel();

    public static abstract class Stub extends Binder implements
            ProgressConnection {

        /**
         * Both ends must use the same descriptor, because enforceInterface rejects a parcel whose
         * token differs.
         */
        private static final String DESCRIPTOR = "com.billy.sdclean.aidl.CastielProgressConnection";

        static final int TRANSACTION_GET_STATUS = 1;

        static final int TRANSACTION_CANCEL = 2;

        public Stub() {
            // Registering this object lets queryLocalInterface return it directly to callers in
            // the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                // Answers the standard descriptor query with no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_GET_STATUS:
                    data.enforceInterface(DESCRIPTOR);
                    String result = getStatus();
                    // The no-exception header is written before the result, so the reader must
                    // read it first.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_CANCEL:
                    data.enforceInterface(DESCRIPTOR);
                    this.cancel();
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

    }

}
