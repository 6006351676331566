/*
 * Keeps only the type, value and picture fields of an ad entry, with a toString for logging.
 */
package com.ralsaria.wzc.beans;

public class Appadbeann {

    private int adiType;
    private String adiVal;
    private String adiPic;

    public int getAdiType() {
        return adiType;
    }

    public void setAdiType(int adiType) {
        this.adiType = adiType;
    }

    public String getAdiVal() {
        return adiVal;
    }

    public void setAdiVal(String adiVal) {
        this.adiVal = adiVal;
    }

    public String getAdiPic() {
        return adiPic;
    }

    public void setAdiPic(String adiPic) {
        this.adiPic = adiPic;
    }

    @Override
    public String toString() {
        // String fields print in single quotes and null prints as 'null', e.g. adiType 2, adiVal
        // "x", adiPic null gives Appadbeann{adiType=2, adiVal='x', adiPic='null'}.
        return "Appadbeann{" +
                "adiType=" + adiType +
                ", adiVal='" + adiVal + '\'' +
                ", adiPic='" + adiPic + '\'' +
                '}';
    }
}
