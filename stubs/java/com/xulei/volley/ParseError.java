package com.xulei.volley;

/**
 * Stand-in for the app's HTTP library (com.xulei.volley): a reply that could not be read.
 */
public class ParseError extends VolleyError {

    public ParseError(Throwable cause) {
        super(cause);
    }
}
