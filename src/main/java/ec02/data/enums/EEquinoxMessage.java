/*
 * Maps the result code strings "0", "1", "2", "3" and "10" to Ret constants, and looks them up
 * again with a method that rejects unknown codes.
 */
package ec02.data.enums;

import java.util.HashMap;
import java.util.Map;

public class EEquinoxMessage
{

    public static enum Ret
    {

        NORMAL("0"),ERROR("1"),REJECT("2"),ABORT("3"),END("10");


        private String value = "";


        Ret(final String value)
        {
            this.value = value;
        }

        public String getRet()
        {
            return this.value;
        }

        /**
         * Declared before the static block, so the map exists when the block fills it.
         */
        private static Map<String,Ret> map = new HashMap<String,Ret>();

        static {
            for (Ret val : Ret.values()) {
                map.put(val.value, val);
            }
        }

        public static Ret getByValue(String code) {
            if( map.get(code)!=null ) {
                return map.get(code);
            } else {
                // An unknown code ends here, and so does null. For example, "4" throws.
                throw new IllegalArgumentException();
            }
        }
    }
}
