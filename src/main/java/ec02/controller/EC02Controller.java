/*
 * Runs one request through the application. The incoming text is parsed into Equinox properties
 * and a cloned backup is kept. A data buffer and global data are built from the parsed timeouts
 * and E01 data, then AFProxy prepares and executes the application model. The dialogue it returns
 * supplies outgoing values, which are merged into the parsed properties and built into the
 * response text. Every path returns a string: either a reject built from the backup, or an error
 * message built from the raw input.
 */
package ec02.controller;

import ec02.core.proxy.AFProxy;
import ec02.core.proxy.GlobalDataProxy;
import ec02.core.utils.ECLog;
import ec02.core.utils.MessageBuilder;
import ec02.core.utils.MessageTransform;
import ec02.core.utils.TimeCounter;
import ec02.data.DataBufferBuilder;
import ec02.data.EquinoxPropertiesFactory;
import ec02.data.enums.EEquinoxMessage;
import ec02.data.interfaces.DataBuffer;
import ec02.data.interfaces.E01Data;
import ec02.data.interfaces.ECDialogue;
import ec02.data.interfaces.ESxxData;
import ec02.data.interfaces.EquinoxPropertiesEC;
import ec02.data.interfaces.EquinoxRawData;
import ec02.data.interfaces.GlobalData;
import ec02.data.interfaces.InstanceData;
import ec02.enums.EStatus;
import ec02.exception.EC02ControllerException;
import ec02.exception.ECValidationException;
import ec02.exception.MessageBuilderException;
import ec02.exception.MsgParserException;

import java.util.List;
import java.util.Map;

public class EC02Controller {

    /**
     * Holds the parsed properties of the current call. createNewEquinoxProperties mutates this
     * object into the outgoing properties, so after that step it no longer reflects the incoming
     * message.
     */
    private EquinoxPropertiesEC equinoxProperties;
    /**
     * Clone taken right after parsing. It is read for via, session and application name, and every
     * reject message is built from it.
     */
    private EquinoxPropertiesEC bakEquinoxProperties;

    public EC02Controller() {
    }

    /**
     * A non-null timeCounter also turns on the debug dumps of incoming and outgoing data and
     * stamps the application timing.
     */
    @SuppressWarnings("rawtypes")
    public String process(String incomingMessage, int outgoingSize, TimeCounter timeCounter) {
        return execute(incomingMessage, outgoingSize, timeCounter);
    }

    /**
     * Same flow with no timing and no debug dumps.
     */
    public String process(String incomingMessage, int outgoingSize) {
        return execute(incomingMessage, outgoingSize, null);
    }

    @SuppressWarnings("rawtypes")
    private String execute(String incomingMessage, int outgoingSize, TimeCounter timeCounter) {

        MessageTransform msgTransform = new MessageTransform(incomingMessage);
        try {
            equinoxProperties = msgTransform.parse();
        } catch (MsgParserException e) {
            ECLog.e(e);
            return MessageBuilder.createErrorMessage(incomingMessage);
        }

        // The backup must follow parsing and precede the application run. If cloning fails, only a
        // warning is logged and bakEquinoxProperties keeps its value from the previous call, or
        // null on the first.
        backupProperties();

        DataBuffer dataBuffer = DataBufferBuilder.createObject();
        // key, timeout
        if (equinoxProperties.getTimeoutManager() != null) {
            // Each parsed timeout key and value is registered on the buffer before the model is
            // prepared with it.
            for (Map.Entry<String, Integer> entry : equinoxProperties.getTimeoutManager().entrySet()) {
                dataBuffer.putTimeout(entry.getKey(), entry.getValue());
            }
        }
        GlobalData inputGlobalData = createGlobalData(msgTransform, dataBuffer);

        AFProxy afProxy = new AFProxy();

        try {
            if(timeCounter != null) displayIncomingData();

            afProxy.createModel();
            afProxy.prepareModelObject(dataBuffer, inputGlobalData, equinoxProperties);

            if (timeCounter != null) {
                timeCounter.afStart();
                timeCounter.getPeriodTimeMillis(System.currentTimeMillis());
            }

            afProxy.execute(timeCounter);

            if (timeCounter != null) {
                timeCounter.stampApplicationTime();
            }

            //END CALL APPLICATION

            ECDialogue ecDialogue = afProxy.getECDialogue();
            // A missing dialogue is turned into an exception, so the catch below answers with a
            // reject.
            if (ecDialogue == null) {
                throw new EC02ControllerException("ECDialogue is null");
            }
            EquinoxPropertiesEC newEcProperties = createNewEquinoxProperties(ecDialogue, afProxy.getInstanceData());

            // This runs after createNewEquinoxProperties, so the outgoing dump reads the merged
            // properties.
            if(timeCounter != null) displayOutgoingData(dataBuffer);

            String msgResponse = createResponseMessage(newEcProperties, dataBuffer);


            // The check is strict and counts string characters. With outgoingSize 1000, a
            // 999-character response is sent, and a 1000-character one is replaced by a reject.
            if (msgResponse.length() < outgoingSize) {
                return msgResponse;
            } else {
                ECLog.e("Failed,response message is limited size(bytes) - outgoing message size : "+outgoingSize+" - "+ msgResponse.length());
                // If building this reject throws, the Exception handler below tries the reject
                // again and then falls back to an error message.
                return MessageBuilder.createRejectMessage(bakEquinoxProperties);
            }

        } catch (Exception e) {
            // Any exception from the application or from building the response is answered with a
            // reject from the backup. The raw-input error message is used only when that reject
            // cannot be built.
            ECLog.e("application error", e);
            try {
                return MessageBuilder.createRejectMessage(bakEquinoxProperties);
            } catch (MessageBuilderException mex) {
                ECLog.e("Failed,create reject message", mex);
                return MessageBuilder.createErrorMessage(incomingMessage);
            }
        } catch (Throwable ex) {
            // Throwables that are not Exceptions are logged through ECLog.f and answered with an
            // error message, with no reject attempted.
            ECLog.f("Error occur", ex);
            return MessageBuilder.createErrorMessage(incomingMessage);
        }
    }

    private void backupProperties() {
        try {
            bakEquinoxProperties = (EquinoxPropertiesEC) equinoxProperties.clone();
        } catch (CloneNotSupportedException e) {
            ECLog.w("cannot back up equinox properties", e);
        }
    }

    /**
     * Without E01 data, the proxy wraps only the buffer, and no message type, transaction id or
     * status is set. With exactly one E01 entry, its command name, description, result code and
     * data are also copied to the top level; with several, only the list is passed. In both E01
     * cases the message type, invoke id and atomic flag come from the parser, and the status is
     * marked Receive.
     */
    private GlobalData createGlobalData(MessageTransform msgTransform, DataBuffer dataBuffer) {

        GlobalDataProxy globalData;
        List<E01Data> e01Datas = msgTransform.getE01Data();
        if (e01Datas == null || e01Datas.isEmpty()) {
            globalData = new GlobalDataProxy(dataBuffer);
        } else {

            if(e01Datas.size() == 1){
                globalData = new GlobalDataProxy(dataBuffer, e01Datas);
                globalData.setCmdName(e01Datas.get(0).getCmdName());
                globalData.setDescription(e01Datas.get(0).getDescription());
                globalData.setResultCode(e01Datas.get(0).getResultCode());
                globalData.setData(e01Datas.get(0).getData());
            }else{
                globalData = new GlobalDataProxy(dataBuffer, e01Datas);
            }

            globalData.setMessageType(msgTransform.getE01MessageType());
            globalData.setTransactionId(msgTransform.getE01Invoke());
            globalData.setStatus(EStatus.Receive);
            globalData.setAtomicTransaction(msgTransform.isAtomicTransaction());
        }

        return globalData.getGlobalData();
    }

    /**
     * Reads diag, timeout, state and ret from the properties the application returned, then drops
     * that object and writes those values into the incoming properties. Via, session and
     * application name are restored from the backup, and from is set to the application name plus
     * ".ES00". An empty state becomes IDLE; IDLE in any case forces ret END; an empty timeout
     * becomes "10". Example: state "" and timeout null give state IDLE, ret END and timeout "10".
     */
    @SuppressWarnings("rawtypes")
    private EquinoxPropertiesEC createNewEquinoxProperties(ECDialogue ecDialogue, InstanceData instanceData) throws EC02ControllerException, ECValidationException {
        if (ecDialogue.getProperties() == null) {
            throw new EC02ControllerException("outgoing Equinox properties not found");
        }

        EquinoxPropertiesEC newEquinoxProperties = EquinoxPropertiesFactory.createECObject(ecDialogue.getProperties());
        String via = bakEquinoxProperties.getVia();
        String session = bakEquinoxProperties.getSession();
        String applicationName = bakEquinoxProperties.getApplicationName();

        // Values set through the application
        String newEqxDiag = newEquinoxProperties.getDiag();
        String newEqxTimeout = newEquinoxProperties.getTimeout();
        String newEqxState = newEquinoxProperties.getState();
        String newEqxRet = newEquinoxProperties.retrieveRet();

        // data can modify
        newEquinoxProperties = this.equinoxProperties;
        // From here the incoming object is reused, so parsed fields not set below carry into the
        // response.
        newEquinoxProperties.setInstanceData(instanceData);

        newEquinoxProperties.setVia(via);
        newEquinoxProperties.setSession(session);
        newEquinoxProperties.setDiag(newEqxDiag);
        newEquinoxProperties.setApplicationName(applicationName);
        newEquinoxProperties.setFrom(bakEquinoxProperties.getApplicationName() + "." + "ES00");
        if (newEqxState == null || newEqxState.isEmpty()) {
            newEqxState = "IDLE";
            newEquinoxProperties.setState(newEqxState);
            ECLog.w("state not set");
        } else {
            newEquinoxProperties.setState(newEqxState);
        }

        if ("IDLE".equalsIgnoreCase(newEqxState)) {
            newEquinoxProperties.setRet(EEquinoxMessage.Ret.END);
        } else {
            // Outside IDLE, an empty ret leaves the parsed ret in place.
            if (newEqxRet != null && !newEqxRet.isEmpty()) {
                newEquinoxProperties.setRet(newEqxRet);
            }
        }

        if (newEqxTimeout != null && !newEqxTimeout.isEmpty()) {
            newEquinoxProperties.setTimeout(newEqxTimeout);
        } else {
            newEquinoxProperties.setTimeout("10");
        }

        return newEquinoxProperties;
    }

    /**
     * Builds a debug dump of the parsed header fields and of each raw data entry, numbered from 0,
     * with its event type, message and attributes.
     */
    private void displayIncomingData(){
        String appName = equinoxProperties.getApplicationName();
        String session = equinoxProperties.getSession();
        String via = equinoxProperties.getVia();
        String from = equinoxProperties.getFrom();
        String diag = equinoxProperties.getDiag();
        String state = equinoxProperties.getState();
        String timeout = equinoxProperties.getTimeout();

        String displayMessage = "=== >> INCOMING DATA" +
                "\n-->applicationName  :  " + appName +
                "\n-->session  : " + session +
                "\n-->via  : " + via +
                "\n-->from  : " + from +
                "\n-->diag  : " + diag +
                "\n-->state  : " + state +
                "\n-->timeout  : " + timeout;

        displayMessage += "\n\n-->rawdata(s)  : " + (equinoxProperties.getRawDataSize() > 0 ? (String.valueOf(equinoxProperties.getRawDataSize())) : "no raw data");
        if (equinoxProperties.getRawDataSize() > 0) {
            int rd = 0;
            for (EquinoxRawData eqxRawData : equinoxProperties.getRawDatas()) {
                displayMessage += ("\n-->raw data index : " + (rd++) + "\n\t-->raw event type : " + eqxRawData.getRawEventType() + "\n\t-->message : " + eqxRawData.getRawDataMessage());
                for (Map.Entry entry : eqxRawData.getRawDataAttributes().entrySet()) {
                    displayMessage += ("\n\t-->" + entry.getKey() + " : " + entry.getValue());
                }
            }
        }

        ECLog.d(displayMessage);
    }

    /**
     * Builds the same dump for the outgoing side, taking entries from the buffer's ESxx data,
     * which have no event type line.
     */
    private void displayOutgoingData(DataBuffer dataBuffer){
        String appName = equinoxProperties.getApplicationName();
        String session = equinoxProperties.getSession();
        String via = equinoxProperties.getVia();
        String from = equinoxProperties.getFrom();
        String diag = equinoxProperties.getDiag();
        String state = equinoxProperties.getState();
        String timeout = equinoxProperties.getTimeout();

        String displayMessage = "=== >> OUTGOING DATA" +
                "\n-->applicationName  :  " + appName +
                "\n-->session  : " + session +
                "\n-->via  : " + via +
                "\n-->from  : " + from +
                "\n-->diag  : " + diag +
                "\n-->state  : " + state +
                "\n-->timeout  : " + timeout;

        displayMessage += "\n\n-->rawdata(s)  : " + (dataBuffer.getESxxDatas().size() > 0 ? (String.valueOf(dataBuffer.getESxxDatas().size())) : "no raw data");
        if (dataBuffer.getESxxDatas().size() > 0) {
            int rd = 0;
            for (ESxxData esxx : dataBuffer.getESxxDatas()) {
                displayMessage += ("\n-->raw data index : " + (rd++) + "\n\t-->message : " + esxx.getEquinoxRawData().getRawDataMessage());
                for (Map.Entry entry : esxx.getEquinoxRawData().getRawDataAttributes().entrySet()) {
                    displayMessage += ("\n\t-->" + entry.getKey() + " : " + entry.getValue());
                }
            }
        }

        ECLog.d(displayMessage);
    }

    /**
     * Combines the merged properties with the buffer the application filled during execute.
     */
    private String createResponseMessage(EquinoxPropertiesEC ecProperties, DataBuffer dataBuffer) throws MessageBuilderException {
        MessageBuilder msgBuilder = new MessageBuilder(ecProperties, dataBuffer);
        msgBuilder.buildMessage();
        return msgBuilder.getResultMessage();

    }
}
