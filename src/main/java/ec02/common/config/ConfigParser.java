package ec02.common.config;

import ec02.enums.EInstanceMode;
import ec02.exception.MessageParserException;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a configuration XML into a DOM and answers XPath lookups on it. Comments and
 * whitespace-only text nodes are dropped, so every child of an element is an element. It writes
 * no log: ConfigLoader may call it before logging is set up.
 */
public class ConfigParser {
	private EInstanceMode instanceMode;
	private String xmlMessage = "";
	private Document document;
	private XPath xPath = XPathFactory.newInstance().newXPath();

	public ConfigParser(EInstanceMode instanceMode) {
		this.instanceMode = instanceMode;
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void setXMLMessage(String xmlMessage) {
		this.xmlMessage = xmlMessage;
	}

	/**
	 * External entities are not loaded. A failed parse keeps the previous document.
	 */
	public void parseXMLMessage() throws MessageParserException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			factory.setIgnoringComments(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Fatal errors are thrown, not printed.
			builder.setErrorHandler(new DefaultHandler());
			Document parsed = builder.parse(new InputSource(new StringReader(xmlMessage)));
			removeBlankText(parsed.getDocumentElement());
			document = parsed;
		} catch (Exception e) {
			throw new MessageParserException("cannot parse " + instanceMode + " xml message", e);
		}
	}

	private void removeBlankText(Node node) {
		Node child = node.getFirstChild();
		while (child != null) {
			Node next = child.getNextSibling();
			if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().isEmpty()) {
				node.removeChild(child);
			} else {
				removeBlankText(child);
			}
			child = next;
		}
	}

	/**
	 * The text of the first match; "" when nothing matches or nothing has been parsed yet.
	 */
	public String processXPathInnerText(String xpath) throws MessageParserException {
		NodeList nodeList = processXPathGetNodeList(xpath);
		return nodeList.getLength() > 0 ? nodeList.item(0).getTextContent() : "";
	}

	/**
	 * Before the first parse the lookup runs on an empty document, so the list is empty.
	 */
	public NodeList processXPathGetNodeList(String xpath) throws MessageParserException {
		try {
			return (NodeList) xPath.evaluate(xpath, document, XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			throw new MessageParserException("invalid xpath : " + xpath, e);
		}
	}
}
