/*
 * Lists, for each protocol, the strings a raw data record may carry. The Type enums hold the
 * allowed message kinds, and the CType enums hold content or operation types. There are also DNS
 * codes, SIP methods and the Name table. Each constant stores its string and returns it through a
 * getter (getType, getCType, getECode, getMethod, or getName with getOperation and getConcatChar).
 * Many strings differ in case or punctuation from their constant names, so callers must write the
 * getter's value, not name(); for example, REQUEST writes "request".
 */
package ec02.data.enums;

public class EEquinoxRawData
{

    /**
     * The general set of four kinds. Each per-protocol Type enum below holds some of these same
     * strings and never any new one.
     */
    public static enum Type
    {
        REQUEST("request"),RESPONSE("response"),NOREPLY("noreply"),NOTIFY("notify");


        private String value = "";


        Type(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    /**
     * AMQP allows one kind only, "noreply", so it has no request or response values.
     */
    public static enum TypeAMQP
    {

        NOREPLY("noreply");


        private String value = "";


        TypeAMQP(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeDB
    {

        /**
         * The database kinds are only request and response, with no "noreply".
         */
        REQUEST("request"),RESPONSE("response");


        private String value = "";


        TypeDB(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeDHCP
    {

        /**
         * Request and response only, the same as TypeDB.
         */
        REQUEST("request"),RESPONSE("response");


        private String value = "";


        TypeDHCP(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeDIAMETER
    {

        REQUEST("request"),RESPONSE("response");


        private String value = "";


        TypeDIAMETER(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeDNS
    {

        REQUEST("request"),RESPONSE("response");


        private String value = "";


        TypeDNS(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeFILECONTROL
    {

        /**
         * Adds "noreply" to request and response. FD, SOCKET, DCSM and WEBSOCKET use the same
         * three strings.
         */
        REQUEST("request"),RESPONSE("response"),NOREPLY("noreply");


        private String value = "";


        TypeFILECONTROL(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeFD
    {

        REQUEST("request"),RESPONSE("response"),NOREPLY("noreply");


        private String value = "";


        TypeFD(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeHTTP
    {

        REQUEST("request"),RESPONSE("response");


        private String value = "";


        TypeHTTP(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeLDAP
    {

        REQUEST("request"),RESPONSE("response");


        private String value = "";


        TypeLDAP(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeORACLEDB
    {

        REQUEST("request"),RESPONSE("response");


        private String value = "";


        TypeORACLEDB(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypePOSTGRES
    {

        REQUEST("request"),RESPONSE("response");


        private String value = "";


        TypePOSTGRES(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeRADIUS
    {

        REQUEST("request"),RESPONSE("response");


        private String value = "";


        TypeRADIUS(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeSIP
    {

        /**
         * The only per-protocol set that includes "notify", in addition to request and response.
         */
        REQUEST("request"),RESPONSE("response"),NOTIFY("notify");


        private String value = "";


        TypeSIP(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeSMPP
    {

        /**
         * Request and response only. SMPP operations themselves are kept in CTypeSMPP.
         */
        REQUEST("request"),RESPONSE("response");


        private String value = "";


        TypeSMPP(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeSOCKET
    {

        REQUEST("request"),RESPONSE("response"),NOREPLY("noreply");


        private String value = "";


        TypeSOCKET(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeDCSM
    {

        REQUEST("request"),RESPONSE("response"),NOREPLY("noreply");


        private String value = "";


        TypeDCSM(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }


    public static enum TypeWEBSOCKET
    {

        REQUEST("request"),RESPONSE("response"),NOREPLY("noreply");


        private String value = "";


        TypeWEBSOCKET(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }

    public static enum TypeSS7
    {
        /**
         * Request and response only. Its strings are the same as TypeHTTP's.
         */
        REQUEST("request"),RESPONSE("response");


        private String value = "";


        TypeSS7(final String value)
        {
            this.value = value;
        }

        public String getType()
        {
            return this.value;
        }

    }


    public static enum CTypeAMQP
    {
        /**
         * AMQP has a single content type, "unknown".
         */
        UNKNOWN("unknown");


        private String value = "";


        CTypeAMQP(final String value)
        {
            this.value = value;
        }

        public String getCType()
        {
            return this.value;
        }

    }

    public static enum CTypeDHCP
    {
        /**
         * These strings start with a capital letter, unlike most lowercase values in this file.
         * Matching must keep that case: "Discover", not "discover" or "DISCOVER".
         */
        DISCOVER("Discover"),
        REQUEST("Request"),
        DECLINE("Decline"),
        RELEASE("Release"),
        INFORM("Inform"),
        LEASEQUERY("Leasequery");


        private String value = "";


        CTypeDHCP(final String value)
        {
            this.value = value;
        }

        public String getCType()
        {
            return this.value;
        }

    }

    public static enum CTypeDNS
    {
        /**
         * Uppercase strings that equal the constant names.
         */
        QUERY("QUERY"),
        IQUERY("IQUERY"),
        STATUS("STATUS");


        private String value = "";


        CTypeDNS(final String value)
        {
            this.value = value;
        }

        public String getCType()
        {
            return this.value;
        }

    }

    public static enum CTypeFILECONTROL
    {
        /**
         * FILECONTROL and FD share the same two strings, "unknown" and "notify".
         */
        UNKNOWN("unknown"),
        NOTIFY("notify");


        private String value = "";


        CTypeFILECONTROL(final String value)
        {
            this.value = value;
        }

        public String getCType()
        {
            return this.value;
        }

    }

    public static enum CTypeFD
    {
        UNKNOWN("unknown"),
        NOTIFY("notify");


        private String value = "";


        CTypeFD(final String value)
        {
            this.value = value;
        }

        public String getCType()
        {
            return this.value;
        }

    }

    public static enum CTypeHTTP
    {
        /**
         * Media type strings where the constant name uses an underscore for the slash: TEXT_PLAIN
         * gives "text/plain".
         */
        TEXT_PLAIN("text/plain"),
        TEXT_HTML("text/html"),
        TEXT_XML("text/xml");


        private String value = "";


        CTypeHTTP(final String value)
        {
            this.value = value;
        }

        public String getCType()
        {
            return this.value;
        }

    }

    public static enum CTypeLDAP
    {
        /**
         * Lowercase operation names. MODRDN gives "modrdn".
         */
        EXTENDED("extended"),
        SEARCH("search"),
        MODIFY("modify"),
        ADD("add"),
        DELETE("delete"),
        MODRDN("modrdn");


        private String value = "";


        CTypeLDAP(final String value)
        {
            this.value = value;
        }

        public String getCType()
        {
            return this.value;
        }

    }

    public static enum CTypeORACLEDB
    {
        /**
         * Lowercase strings: QXML gives "qxml" and EXEC gives "exec".
         */
        QXML("qxml"),
        EXEC("exec");


        private String value = "";


        CTypeORACLEDB(final String value)
        {
            this.value = value;
        }

        public String getCType()
        {
            return this.value;
        }

    }

    public static enum CTypePOSTGRES
    {
        /**
         * Only "exec", the same string as CTypeORACLEDB.EXEC.
         */
        EXEC("exec");


        private String value = "";


        CTypePOSTGRES(final String value)
        {
            this.value = value;
        }

        public String getCType()
        {
            return this.value;
        }

    }

    public static enum CTypeSIP
    {
        /**
         * Uppercase strings that equal the constant names, including the underscore in
         * RESERVE_UDP.
         */
        RESERVE_UDP("RESERVE_UDP"),
        RESERVE_TCP("RESERVE_TCP"),
        TRANSFER("TRANSFER"),
        CLOSE("CLOSE");


        private String value = "";


        CTypeSIP(final String value)
        {
            this.value = value;
        }

        public String getCType()
        {
            return this.value;
        }

    }

    public static enum CTypeSMPP
    {
        /**
         * The value is the lowercase form of the constant: SUBMIT_SM gives "submit_sm".
         */
        SUBMIT_SM("submit_sm"),
        DELIVER_SM("deliver_sm");


        private String value = "";


        CTypeSMPP(final String value)
        {
            this.value = value;
        }

        public String getCType()
        {
            return this.value;
        }

    }

    public static enum CTypeSOCKET
    {
        /**
         * Lowercase transport names: TCP gives "tcp".
         */
        TCP("tcp"),
        UDP("udp");


        private String value = "";


        CTypeSOCKET(final String value)
        {
            this.value = value;
        }

        public String getCType()
        {
            return this.value;
        }

    }

    public static enum CTypeWEBSOCKET
        {
            /**
             * Uppercase strings that equal the constant names.
             */
            NOTIFY("NOTIFY"),
            TEXT("TEXT"),
            BINARY("BINARY"),
            CLOSE("CLOSE"),
            FIN("FIN");

            private String value = "";


            CTypeWEBSOCKET(final String value)
            {
                this.value = value;
            }

            public String getCType()
            {
                return this.value;
            }

    }

    public static enum CTypeESS
    {
        /**
         * Holds only "text/xml", the same string as CTypeHTTP.TEXT_XML.
         */
        TEXT_XML("text/xml");


        private String value = "";


        CTypeESS(final String value)
        {
            this.value = value;
        }

        public String getCType()
        {
            return this.value;
        }

    }

    public static enum ECodeDNS
    {
        /**
         * The strings "0" to "5". getECode returns the string form, not a number.
         */
        ECode0("0"),
        ECode1("1"),
        ECode2("2"),
        ECode3("3"),
        ECode4("4"),
        ECode5("5");


        private String value = "";


        ECodeDNS(final String value)
        {
            this.value = value;
        }

        public String getECode()
        {
            return this.value;
        }

    }

    public static enum MethodSIP
    {

        /**
         * Each string equals its constant name, so MethodSIP.valueOf(getMethod()) gives back the
         * same constant.
         */
        INVITE("INVITE"),ACK("ACK"),BYE("BYE"),CANCEL("CANCEL"),OPTIONS("OPTIONS"),REGISTER("REGISTER"),
        PRACK("PRACK"),SUBSCRIBE("SUBSCRIBE"),
        NOTIFY("NOTIFY"),PUBLISH("PUBLISH"),INFO("INFO"),REFER("REFER"),MESSAGE("MESSAGE"),UPDATE("UPDATE");


        private String value = "";


        MethodSIP(final String value)
        {
            this.value = value;
        }

        public String getMethod()
        {
            return this.value;
        }

    }

    /**
     * RawData 이름, operation 필드 이름, 연결 문자
     */
    public static enum Name
    {
        /**
         * The DB constant uses the lowercase string "db". Callers must read getName rather than
         * name().
         */
        DB("db", "", ""),
        AMQP("AMQP", "", ""),
        DHCP("DHCP", "", ""),
        DIAMETER("DIAMETER", "", ""),
        DNS("DNS", "", ""),
        FILECONTROL("FILECONTROL", "", ""),
        FD("FD", "", ""),
        HTTP("HTTP", "", ""),
        LDAP("LDAP", "", ""),
        ORACLEDB("ORACLEDB", "", ""),
        POSTGRES("POSTGRES", "", ""),
        RADIUS("RADIUS", "", ""),
        SIP("SIP", "", ""),
        /**
         * SMPP is the only entry with a non-empty operation field name and joining character,
         * "operations" and "_". Every other entry has empty strings for both, so code that reads
         * them must handle empty values.
         */
        SMPP("SMPP", "operations", "_"),
        SOCKET("SOCKET", "", ""),
        DCSM("DCSM", "", ""),
        WEBSOCKET("WEBSOCKET", "", ""),
        SS7("HTTP", "", "");


        private String value = "";

        private String operation = "";

        private String concatChar = "";


        /**
         * Stores all three strings. The operation name and the joining character are read
         * separately through getOperation and getConcatChar.
         */
        Name(final String value, final String operation, final String concatChar)
        {
            this.value = value;
            this.operation = operation;
            this.concatChar = concatChar;
        }

        public String getName()
        {
            return this.value;
        }

        public String getOperation()
        {
            return this.operation;
        }

        public String getConcatChar()
        {
            return this.concatChar;
        }

    }


}
