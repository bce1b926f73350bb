// Stand-in for ksoap2's SoapSerializationEnvelope (not served by any registry reachable here): holds the request
// (written by HttpTransportSE as a SOAP 1.1 envelope) and the parsed method result.
package org.ksoap2.serialization;

public class SoapSerializationEnvelope {
	public boolean dotNet;
	public final int version;
	public SoapObject bodyOut;
	public Object bodyIn;

	public SoapSerializationEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(SoapObject request) {
		bodyOut = request;
	}

	/** The method's result: Body > XResponse > XResult, or null when the answer has none. */
	public Object getResponse() {
		return bodyIn;
	}
}
