/*
 * Binder interface for a cross-process call that decodes a named file into a Bitmap with a maximum
 * dimension. Stub is the server side: it registers itself under DESCRIPTOR and unpacks incoming
 * transactions into decodeFromFile. Proxy is the client side: asInterface wraps a remote binder in
 * it, and it writes the interface token, file name and size into a parcel in the same order
 * onTransact reads them back.
 */
package peldedor.yukari.service;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBitmapDecoderService extends IInterface {
    public Bitmap decodeFromFile(String fileName, int maxDimension) throws RemoteException;

    public static abstract class Stub extends Binder implements IBitmapDecoderService {
        private static final String DESCRIPTOR = "peldedor.yukari.service.IBitmapDecoderService";
        /**
         * Transaction code shared by Proxy's transact call and onTransact; both sides must use the
         * same value.
         */
        static final int TRANSACTION_decodeFromFile = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IBitmapDecoderService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            // If the binder lives in the same process, the local implementation is returned
            // directly and calls skip parceling; otherwise a Proxy is built around it.
            if (iIn == null || !(iIn instanceof IBitmapDecoderService))
                return new Proxy(obj);
            else return (IBitmapDecoderService)iIn;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_decodeFromFile:
                    // Rejects the call when the caller's interface token does not match
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String fileName = data.readString();
                    int maxDimension = data.readInt();
                    Bitmap _result = this.decodeFromFile(fileName, maxDimension);
                    reply.writeNoException();
                    // A leading int tells whether a Bitmap follows: 1 and then the bitmap, or 0
                    // for null; the Proxy reads this flag before unparceling.
                    if ((_result!=null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else reply.writeInt(0);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IBitmapDecoderService {
            private IBinder mRemote;
            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public Bitmap decodeFromFile(String fileName, int maxDimension) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bitmap _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(fileName);
                    _data.writeInt(maxDimension);
                    mRemote.transact(Stub.TRANSACTION_decodeFromFile, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                    if ((_reply.readInt()!=0)) _result = Bitmap.CREATOR.createFromParcel(_reply);
                    else _result = null;
                }
                finally {
                    // Parcels taken from obtain are returned to the pool on every path, including
                    // when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

    }

}
