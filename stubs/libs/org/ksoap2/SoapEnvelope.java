// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (the library is not served by any
// reachable registry). Holds the outgoing request and the parsed reply for HttpTransportSE.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;

    // The request object (a SoapObject) and the reply (a SoapPrimitive, a SoapFault or null).
    public Object bodyOut;
    public Object bodyIn;

    /**
     * The version is ignored here; ksoap2 keeps it and picks the envelope namespaces by it.
     */
    public SoapEnvelope(int version) {
    }
}
