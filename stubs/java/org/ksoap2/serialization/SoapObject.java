// Stand-in for ksoap2's SoapObject (not served by any registry reachable here): a named element with ordered properties,
// each a leaf value (its text) or a nested SoapObject. A name that is absent gives null, as WSEvvoliaDoor's callers expect.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	public final String namespace, name;
	public final List<String> names = new ArrayList<>();
	private final List<Object> values = new ArrayList<>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	/**
	 * The first match wins; ksoap2's own getProperty throws on an absent name.
	 */
	public Object getProperty(String name) {
		int i = names.indexOf(name);
		return i < 0 ? null : values.get(i);
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	public int getPropertyCount() {
		return values.size();
	}
}
