// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: a SOAP 1.1
// envelope whose reply is the text of the method's result element.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * Ignored here, since parameters always take the method's namespace; ksoap2 does that only
     * when this is true.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        return bodyIn;
    }
}
