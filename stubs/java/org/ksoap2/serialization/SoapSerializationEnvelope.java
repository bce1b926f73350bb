// Stand-in for ksoap2's SoapSerializationEnvelope (not served by any registry reachable here): holds the request
// (written by HttpTransportSE as a SOAP 1.1 envelope) and the parsed method result.
package org.ksoap2.serialization;

public class SoapSerializationEnvelope {
	/**
	 * Never read; requests always take the .NET form.
	 */
	public boolean dotNet;
	public SoapObject bodyOut;
	public Object bodyIn;

	/** The request is always written as SOAP 1.1 (VER11), the one version its callers use. */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject request) {
		bodyOut = request;
	}

	/** The method's result: Body > XResponse > XResult, or null when the answer has none. */
	public Object getResponse() {
		return bodyIn;
	}
}
