// Stand-in for the Synapse server's part: builds a sequence holding the class mediator and mediates one message with it.
package com.cynevo.gdcb.dates;

import java.util.Properties;

import org.apache.axiom.om.util.AXIOMUtil;
import org.apache.synapse.Mediator;
import org.apache.synapse.MessageContext;
import org.apache.synapse.config.SynapseConfiguration;
import org.apache.synapse.config.xml.MediatorFactoryFinder;
import org.apache.synapse.core.axis2.Axis2MessageContext;

/**
 * Builds a sequence from XML that holds only the class mediator, then runs one message through it
 * the way a server would.
 */
public class SynapseHostExample {
	static MessageContext mediate() throws Exception {
		// The factory turns the class element into a mediator by its name attribute.
		Mediator sequence = MediatorFactoryFinder.getInstance().getMediator(AXIOMUtil.stringToOM(
				"<sequence name=\"main\" xmlns=\"http://ws.apache.org/ns/synapse\"><class name=\"com.cynevo.gdcb.dates.StartAndEndMonthDates\"/></sequence>"),
				new Properties());
		// The message gets a new, empty configuration and no environment.
		MessageContext context = new Axis2MessageContext(new org.apache.axis2.context.MessageContext(), new SynapseConfiguration(), null);
		sequence.mediate(context);
		return context;
	}

	/**
	 * Runs the sequence once and prints each property on the context as a "name: value" line.
	 */
	public static void main(String[] args) throws Exception {
		MessageContext context = mediate();
		for (Object name : context.getPropertyKeySet()) {
			System.out.println(name + ": " + context.getProperty((String) name));
		}
	}
}
