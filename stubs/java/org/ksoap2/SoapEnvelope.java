// Stand-in for ksoap2's SoapEnvelope (not served by any registry reachable here): the version constant that WSEvvoliaDoor passes.
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
}
