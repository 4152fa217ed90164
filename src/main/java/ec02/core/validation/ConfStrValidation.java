package ec02.core.validation;

import ec02.common.config.ConfigParser;
import ec02.common.utils.ValidationUtils;
import ec02.enums.EConfiguration;
import ec02.enums.EInstanceMode;
import ec02.exception.ConfStrValidationException;
import ec02.exception.ECValidationException;

import org.w3c.dom.NodeList;

public class ConfStrValidation implements IValidation<String>
{
    @Override
    public boolean validate(String value) throws ConfStrValidationException
    {
        // STRING mode means the XML comes from setXMLMessage, which must be called before
        // parseXMLMessage.
        ConfigParser parser = new ConfigParser(EInstanceMode.STRING);
        parser.setXMLMessage(value);
        NodeList nodeList = null;

        try
        {
            parser.parseXMLMessage();
            nodeList = parser.processXPathGetNodeList("//*");
        }
        catch (Exception e)
        {
            // Any parse or XPath failure becomes this one message, and the caught exception is not
            // attached as a cause.
            throw new ConfStrValidationException("cannot parse configuration");
        }

        if (nodeList != null)
        {
            for (int i = 0; i < nodeList.getLength(); i++)
            {
                EConfiguration configuration;

                try
                {
                    // The lookup uses the element's tag name, and any exception from it means the
                    // element is not a known setting, so the loop moves on to the next node.
                    configuration = EConfiguration.valueOfName(nodeList.item(i).getNodeName());
                }
                catch (Exception e)
                {
                    continue;
                }

                switch (configuration)
                {
                    case Listener:
                        try
                        {
                            // getNamedItem returns null for an absent attribute, so getNodeValue
                            // then throws the NullPointerException handled below. Both attributes
                            // are read before either is checked. For example, port="8080" with no
                            // backlog attribute yields the null message without port being tested.
                            String port = nodeList.item(i).getAttributes().getNamedItem("port").getNodeValue();
                            String backlog = nodeList.item(i).getAttributes().getNamedItem("backlog").getNodeValue();

                            // The suffix tells which attribute failed, giving "invalid <name>
                            // :<value> (port)".
                            if (!ValidationUtils.isPositiveNumber(port))
                                throw new ConfStrValidationException(getInvalidMessage(configuration, port) + " (port)");

                            if (!ValidationUtils.isPositiveNumber(backlog))
                                throw new ConfStrValidationException(getInvalidMessage(configuration, backlog) + " (backlog)");

                        }
                        catch (NullPointerException e)
                        {
                            throw new ConfStrValidationException(getNullMessage(configuration));
                        }

                        break;

                    case ThreadPool:
                        try
                        {
                            String nodeValue = nodeList.item(i).getAttributes().getNamedItem("value").getNodeValue();

                            if (!ValidationUtils.isPositiveNumber(nodeValue))
                                throw new ConfStrValidationException(getInvalidMessage(configuration, nodeValue));
                        }
                        catch (NullPointerException e)
                        {
                            throw new ConfStrValidationException(getNullMessage(configuration));
                        }
                        break;

                    // These five settings share one check that the value attribute is a boolean
                    // value.
                    case IncomingMsgDecode:
                    case OutgoingMsgEncode:
                    case IncomingMsgTrim:
                    case OutgoingMsgTrim:
                    case HiddenInstance:
                        try
                        {
                            String nodeValue = nodeList.item(i).getAttributes().getNamedItem("value").getNodeValue();

                            if (!ValidationUtils.isBooleanValue(nodeValue))
                                throw new ConfStrValidationException(getInvalidMessage(configuration, nodeValue));
                        }
                        catch (ConfStrValidationException e)
                        {
                            throw e;
                        }
                        catch (Exception e)
                        {
                            throw new ConfStrValidationException(getNullMessage(configuration));
                        }

                        break;

                    case LogMaxFileSize:
                        try
                        {
                            String nodeValue = nodeList.item(i).getAttributes().getNamedItem("value").getNodeValue();

                            try
                            {
                                // The boolean result is ignored. Only an ECValidationException
                                // marks the size as bad, and it is converted to the "invalid"
                                // message.
                                ValidationUtils.isValidFileSize(nodeValue);
                            }
                            catch (ECValidationException e)
                            {
                                throw new ConfStrValidationException(getInvalidMessage(configuration, nodeValue));
                            }
                        }
                        catch (NullPointerException e)
                        {
                            throw new ConfStrValidationException(getNullMessage(configuration));
                        }

                        break;

                    case CompressInstance:
                        try
                        {
                            String nodeValue = nodeList.item(i).getAttributes().getNamedItem("value").getNodeValue();

                            if (!ValidationUtils.isCompressionLevelNumber(nodeValue))
                                throw new ConfStrValidationException(getInvalidMessage(configuration, nodeValue));
                        }
                        catch (NullPointerException e)
                        {
                            throw new ConfStrValidationException(getNullMessage(configuration));
                        }

                        break;

                    case EdrEnable:
                        try
                        {
                            String nodeValue = nodeList.item(i).getAttributes().getNamedItem("value").getNodeValue();

                            // This setting is checked as a yes/no value rather than a boolean one.
                            if (!ValidationUtils.isYesNoValue(nodeValue))
                                throw new ConfStrValidationException(getInvalidMessage(configuration, nodeValue));
                        }
                        catch (NullPointerException e)
                        {
                            throw new ConfStrValidationException(getNullMessage(configuration));
                        }

                        break;

                    // Recognised settings not listed above pass without any check.
                    default:
                        break;
                }
            }
        }

        // Reached whenever no check threw, so this method never returns false.
        return true;
    }

    /**
     * Builds "invalid " + name + " :" + value. For a setting named N and the value "x" this gives
     * "invalid N :x".
     */
    private String getInvalidMessage(EConfiguration configuration, String value)
    {
        return "invalid " + configuration.getName() + " :" + value;
    }

    private String getNullMessage(EConfiguration configuration)
    {
        // Builds "cannot get value <N>" for a setting named N.
        return "cannot get value <" + configuration.getName() + ">";
    }
}
