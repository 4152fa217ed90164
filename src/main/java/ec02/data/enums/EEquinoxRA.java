/*
 * Groups the fixed code strings for each protocol, and each constant returns its string through
 * getValue. A protocol with two codes has a static valueOf(MODE) that chooses the code for the
 * SERVER side or the CLIENT side. A protocol with a single code has no such method, and callers
 * use the constant directly. In every pair shown, SERVER maps to the higher-numbered code. In
 * every enum except SS7, the string equals the constant name.
 */
package ec02.data.enums;

public class EEquinoxRA
    {
    /**
     * The side of a connection. Each two-code protocol enum below turns it into a code through
     * valueOf(MODE).
     */
    public static enum MODE
    {
        SERVER,
        CLIENT
    }

    /**
     * SMPP
     */
    public static enum SMPP
    {
        ES10("ES10"),ES11("ES11");


        private String value = "";


        SMPP(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }

        /**
         * Overloads the compiler-generated valueOf(String) instead of replacing it.
         * SMPP.valueOf("ES10") still looks up by constant name, while SMPP.valueOf(MODE.SERVER)
         * returns ES11 and MODE.CLIENT returns ES10.
         */
        public static SMPP valueOf(MODE mode)
        {
            switch (mode)
                {
                    case SERVER:
                        return ES11;
                    case CLIENT:
                        return ES10;
                }
            // No MODE constant reaches this line, because the switch covers both of them. A null
            // mode throws NullPointerException at the switch instead of returning null.
            return null;
        }
    }

    /**
     * db
     */
    public static enum DB
    {
        /**
         * The only code for this group, so there is no MODE lookup.
         */
        E01("E01");

        private String value = "";


        DB(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }


    }

    /**
     * SIP
     */
    public static enum SIP
    {
        ES16("ES16"),ES17("ES17");


        private String value = "";


        SIP(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }

        /**
         * Follows the same pattern as SMPP: SERVER gives ES17 and CLIENT gives ES16.
         */
        public static SIP valueOf(MODE mode)
        {
            switch (mode)
                {
                    case SERVER:
                        return ES17;
                    case CLIENT:
                        return ES16;
                }
            return null;
        }

    }

    /**
     * RADIUS
     */
    public static enum RADIUS
    {
        ES08("ES08"),ES09("ES09");


        private String value = "";


        RADIUS(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }

        /**
         * SERVER gives ES09 and CLIENT gives ES08. As in the other pairs, both branches must stay
         * or the method falls through to null.
         */
        public static RADIUS valueOf(MODE mode)
        {
            switch (mode)
                {
                    case SERVER:
                        return ES09;
                    case CLIENT:
                        return ES08;
                }
            return null;
        }

    }

    /**
     * POSTGRES
     */
    public static enum POSTGRES
    {
        /**
         * A single code with no MODE lookup, like DB.
         */
        ES40("ES40");


        private String value = "";


        POSTGRES(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }

    }

    /**
     * ORACLEDB
     */
    public static enum ORACLEDB
    {
        /**
         * A single code with no MODE lookup. Callers take ES41 directly.
         */
        ES41("ES41");


        private String value = "";


        ORACLEDB(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }

    }

    /**
     * LDAP
     */
    public static enum LDAP
    {
        ES03("ES03"),ES13("ES13");


        private String value = "";


        LDAP(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }

        /**
         * The two codes here are not adjacent numbers: SERVER gives ES13 and CLIENT gives ES03.
         * Callers that expect consecutive codes must not derive one code from the other.
         */
        public static LDAP valueOf(MODE mode)
        {
            switch (mode)
                {
                    case SERVER:
                        return ES13;
                    case CLIENT:
                        return ES03;
                }
            return null;
        }

    }

    /**
     * HTTP
     */
    public static enum HTTP
    {
        ES04("ES04"),ES05("ES05");


        private String value = "";


        HTTP(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }

        /**
         * SERVER gives ES05 and CLIENT gives ES04.
         */
        public static HTTP valueOf(MODE mode)
        {
            switch (mode)
                {
                    case SERVER:
                        return ES05;
                    case CLIENT:
                        return ES04;
                }
            return null;
        }
    }

    /**
     * FILECONTROL
     */
    public static enum FILECONTROL
    {
        /**
         * A single code, read with getValue.
         */
        ES22("ES22");


        private String value = "";


        FILECONTROL(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }

    }

    /**
     * FD
     */
    public static enum FD
    {
        /**
         * A single code, read with getValue.
         */
        ES12("ES12");


        private String value = "";


        FD(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }

    }

    /**
     * AMQP
     */
    public static enum AMQP
    {

        /**
         * A single code, read with getValue.
         */
        ES20("ES20");


        private String value = "";


        AMQP(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }

    }

    /**
     * ESS
     */
    public static enum SS7
    {

        /**
         * The constant name ESS is not its code string. Reading the code therefore needs getValue,
         * because name() would return "ESS".
         */
        ESS("ES04");


        private String value = "";


        SS7(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return this.value;
        }

    }

    /**
     * SOCKET
     */
    public static enum SOCKET
        {

            ES01("ES01"),ES02("ES02");


            private String value = "";


            SOCKET(final String value)
            {
                this.value = value;
            }

            public String getValue()
            {
                return this.value;
            }

            /**
             * SERVER gives ES02 and CLIENT gives ES01. A null mode throws at the switch before the
             * trailing return.
             */
            public static SOCKET valueOf(MODE mode)
            {
                switch (mode)
                {
                    case SERVER:
                        return ES02;
                    case CLIENT:
                        return ES01;
                }
                return null;
            }
        }

    /**
     * DNS
     */
    public static enum DNS
    {
        ES14("ES14"),ES15("ES15");


        private String value = "";


        DNS(final String value)
            {
                this.value = value;
            }

        public String getValue()
            {
                return this.value;
            }

        /**
         * SERVER gives ES15 and CLIENT gives ES14.
         */
        public static DNS valueOf(MODE mode)
            {
                switch (mode)
                {
                    case SERVER:
                        return ES15;
                    case CLIENT:
                        return ES14;
                }
                return null;
            }
    }

    /**
     * DHCP
     */
    public static enum DHCP
    {
        ES18("ES18"),ES19("ES19");


        private String value = "";


        DHCP(final String value)
            {
                this.value = value;
            }

        public String getValue()
            {
                return this.value;
            }

        /**
         * SERVER gives ES19 and CLIENT gives ES18.
         */
        public static DHCP valueOf(MODE mode)
            {
                switch (mode)
                {
                    case SERVER:
                        return ES19;
                    case CLIENT:
                        return ES18;
                }
                return null;
            }
    }

    /**
     * WEBSOCKET
     */
    public static enum WEBSOCKET
        {
            ES23("ES23"),ES24("ES24");


            private String value = "";


            WEBSOCKET(final String value)
            {
                this.value = value;
            }

            public String getValue()
            {
                return this.value;
            }

            /**
             * SERVER gives ES24 and CLIENT gives ES23.
             */
            public static WEBSOCKET valueOf(MODE mode)
            {
                switch (mode)
                {
                    case SERVER:
                        return ES24;
                    case CLIENT:
                        return ES23;
                }
                return null;
            }
        }

    /**
     * DIAMETER
     */
    public static enum DIAMETER
        {
            ES06("ES06"),ES07("ES07");


            private String value = "";


            DIAMETER(final String value)
            {
                this.value = value;
            }

            public String getValue()
            {
                return this.value;
            }

            /**
             * SERVER gives ES07 and CLIENT gives ES06.
             */
            public static DIAMETER valueOf(MODE mode)
            {
                switch (mode)
                {
                    case SERVER:
                        return ES07;
                    case CLIENT:
                        return ES06;
                }
                return null;
            }
        }

    /**
     * ATOA
     */
    public static enum ATOA
        {

            /**
             * A single code with no MODE lookup.
             */
            ES00("ES00");


            private String value = "";


            ATOA(final String value)
            {
                this.value = value;
            }

            public String getValue()
            {
                return this.value;
            }

        }

    /**
     * DCSM
     */
    public static enum DCSM
        {

            /**
             * A single code with no MODE lookup.
             */
            ES27("ES27");


            private String value = "";


            DCSM(final String value)
            {
                this.value = value;
            }

            public String getValue()
            {
                return this.value;
            }

        }


}
