/*
 * Calls each protocol sender of the AF utilities once in a single action, each with its own
 * invoke. It then checks the to, type and ctype attributes and the body of the matching raw data
 * in the reply. Each row of expected holds invoke, destination, type and ctype. The invoke
 * attribute finds the element and also labels a failing assertion. Destinations are app.ES plus a
 * number chosen by protocol and by request or response, then the peer.
 */
package ec02.server;

import static ec02.server.TestSupport.attribute;
import static ec02.server.TestSupport.body;
import static org.junit.Assert.assertEquals;

import ec02.data.enums.EEquinoxRA;
import ec02.data.enums.EEquinoxRawData;

import org.junit.Test;

/**
 * Job 6: each protocol sender becomes a raw data element of the reply.
 */
public class ProtocolsTest {

	@Test
	public void eachSenderGivesItsRawData() throws Exception {
		EC02Server server = TestSupport.start("ERROR", "");
		TestAF.action = (af, u, raws, instance) -> {
			// Each body supplier returns "b-" plus its invoke, which is what the loop's body check
			// expects.
			u.sendSMPPRequestMessage(() -> "b-smpp1", EEquinoxRawData.CTypeSMPP.SUBMIT_SM, "smpp1", "peer", null);
			u.sendSMPPResponseMessage(() -> "b-smpp2", EEquinoxRawData.CTypeSMPP.DELIVER_SM, "smpp2", "peer", "m1", null);
			u.sendDIAMETERRequestMessage(() -> "b-dia1", "Credit", "dia1", "peer", null);
			u.sendDIAMETERResponseMessage(() -> "b-dia2", "Credit", "dia2", "peer", null);
			u.sendLDAPRequestMessage(() -> "b-ldap1", EEquinoxRawData.CTypeLDAP.SEARCH, "ldap1", "peer", null);
			u.sendLDAPResponseMessage(() -> "b-ldap2", EEquinoxRawData.CTypeLDAP.SEARCH, "ldap2", "peer", null);
			u.sendHTTPRequestMessage(() -> "b-http1", EEquinoxRawData.CTypeHTTP.TEXT_XML, "http1", "peer", null);
			u.sendHTTPResponseMessage(() -> "b-http2", EEquinoxRA.MODE.CLIENT, EEquinoxRawData.CTypeHTTP.TEXT_XML, "http2", "peer", null);
			u.sendSOCKETRequestMessage(() -> "b-sock1", EEquinoxRawData.CTypeSOCKET.TCP, "sock1", "peer", null);
			u.sendSOCKETResponseMessage(() -> "b-sock2", EEquinoxRawData.CTypeSOCKET.UDP, "sock2", "peer", null);
			u.sendDNSRequestMessage(() -> "b-dns1", EEquinoxRawData.CTypeDNS.QUERY, "dns1", "peer", null);
			u.sendDNSResponseMessage(() -> "b-dns2", EEquinoxRawData.CTypeDNS.QUERY, "dns2", EEquinoxRawData.ECodeDNS.ECode3, "peer", null);
			u.sendDHCPRequestMessage(() -> "b-dhcp1", EEquinoxRawData.CTypeDHCP.DISCOVER, "dhcp1", "peer", null);
			u.sendDHCPResponseMessage(() -> "b-dhcp2", EEquinoxRawData.CTypeDHCP.INFORM, "dhcp2", "peer", null);
			u.sendRADIUSRequestMessage(() -> "b-rad1", "Access", "rad1", "a1", "peer", null);
			u.sendRADIUSResponseMessage(() -> "b-rad2", "Access", "rad2", "a2", "peer", null);
			u.sendSIPRequestMessage(() -> "b-sip1", EEquinoxRawData.CTypeSIP.RESERVE_UDP, "sip1", EEquinoxRawData.MethodSIP.INVITE, "peer", null);
			u.sendSIPResponseMessage(() -> "b-sip2", "sip2", "200", "peer", null);
			u.invokeOfflineData(() -> "b-file1", EEquinoxRawData.TypeFILECONTROL.REQUEST, EEquinoxRawData.CTypeFILECONTROL.NOTIFY, "file1", "peer", null);
			u.sendAMQPMessage(() -> "b-amqp1", "amqp1", "queue", null);
			u.sendPostgreSQLRequestMessage(() -> "b-pg1", "pg1", "peer", null);
			u.sendOracleRequestMessage(() -> "b-ora1", EEquinoxRawData.CTypeORACLEDB.QXML, "ora1", "peer", null);
			u.sendFileNotifyResponseMessage(() -> "b-fd1", EEquinoxRawData.CTypeFD.NOTIFY, "fd1", "peer", null);
			u.sendDCSMMessage(() -> "b-dcsm1", EEquinoxRawData.TypeDCSM.NOREPLY, "dcsm", "dcsm1", "peer", null);
			u.sendWEBSOCKETRequestMessage(() -> "b-ws1", EEquinoxRawData.CTypeWEBSOCKET.TEXT, "ws1", "peer", null);
			u.sendWEBSOCKETResponseMessage(() -> "b-ws2", EEquinoxRawData.CTypeWEBSOCKET.CLOSE, "ws2", "peer", null);
			u.sendAToARequestMessage(() -> "b-atoa1", "text/xml", "atoa1", "peer", null);
			u.sendAToAResponseMessage(() -> "b-atoa2", "text/xml", "atoa2", "peer", null);
			u.sendSS7Message(() -> "b-ss71", EEquinoxRawData.CTypeESS.TEXT_XML, "ss71", "peer", null);
		};
		String reply = server.process(TestSupport.request("s1", "x", ""), 1000000);
		// Some rows go beyond the plain pattern. The SMPP response adds the message id m1, and the
		// HTTP response in CLIENT mode still goes to ES04. AMQP targets the queue name with type
		// noreply, and SS7 goes to ES04 with ESS_ before the peer.
		String[][] expected = {
			{ "smpp1", "app.ES10.peer", "request", "submit_sm" }, { "smpp2", "app.ES11.peer.m1", "response", "deliver_sm" },
			{ "dia1", "app.ES06.peer", "request", "Credit" }, { "dia2", "app.ES07.peer", "response", "Credit" },
			{ "ldap1", "app.ES03.peer", "request", "search" }, { "ldap2", "app.ES13.peer", "response", "search" },
			{ "http1", "app.ES04.peer", "request", "text/xml" }, { "http2", "app.ES04.peer", "response", "text/xml" },
			{ "sock1", "app.ES01.peer", "request", "tcp" }, { "sock2", "app.ES02.peer", "response", "udp" },
			{ "dns1", "app.ES14.peer", "request", "QUERY" }, { "dns2", "app.ES15.peer", "response", "QUERY" },
			{ "dhcp1", "app.ES18.peer", "request", "Discover" }, { "dhcp2", "app.ES19.peer", "response", "Inform" },
			{ "rad1", "app.ES08.peer", "request", "Access" }, { "rad2", "app.ES09.peer", "response", "Access" },
			{ "sip1", "app.ES16.peer", "request", "RESERVE_UDP" }, { "sip2", "app.ES17.peer", "response", null },
			{ "file1", "app.ES22.peer", "request", "notify" }, { "amqp1", "app.ES20.queue", "noreply", "unknown" },
			{ "pg1", "app.ES40.peer", "request", "exec" }, { "ora1", "app.ES41.peer", "request", "qxml" },
			{ "fd1", "app.ES12.peer", "response", "notify" }, { "dcsm1", "app.ES27.peer", "noreply", "dcsm" },
			{ "ws1", "app.ES23.peer", "request", "TEXT" }, { "ws2", "app.ES24.peer", "response", "CLOSE" },
			{ "atoa1", "app.ES00.peer", "request", "text/xml" }, { "atoa2", "app.ES00.peer", "response", "text/xml" },
			{ "ss71", "app.ES04.ESS_peer", "request", "text/xml" } };
		for (String[] raw : expected) {
			String marker = "invoke=\"" + raw[0] + "\"";
			assertEquals(raw[0], raw[1], attribute(reply, marker, "to"));
			assertEquals(raw[0], raw[2], attribute(reply, marker, "type"));
			// The ctype text follows no single rule: submit_sm, search, tcp and qxml are lower
			// case, while QUERY, RESERVE_UDP, TEXT and CLOSE stay upper case. DHCP gives Discover
			// and Inform, and the SIP response expects null.
			assertEquals(raw[0], raw[3], attribute(reply, marker, "ctype"));
			assertEquals(raw[0], "b-" + raw[0], body(reply, marker));
		}
		// ECode3 goes out as ecode 3, the RADIUS auth value as auth, and INVITE as method. The SIP
		// response's status 200 is also sent as ecode.
		assertEquals("3", attribute(reply, "invoke=\"dns2\"", "ecode"));
		assertEquals("a1", attribute(reply, "invoke=\"rad1\"", "auth"));
		assertEquals("INVITE", attribute(reply, "invoke=\"sip1\"", "method"));
		assertEquals("200", attribute(reply, "invoke=\"sip2\"", "ecode"));
		// SS7 was given no method, yet its raw data carries POST.
		assertEquals("POST", attribute(reply, "invoke=\"ss71\"", "method"));
	}
}
