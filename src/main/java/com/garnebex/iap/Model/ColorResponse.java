/*
 * Holds the single resultado string returned by the calculo endpoint.
 */
package com.garnebex.iap.Model;

public class ColorResponse {

    String resultado;

    public String getResultado() {
        return resultado;
    }

    public void setResultado(String resultado) {
        this.resultado = resultado;
    }
}
