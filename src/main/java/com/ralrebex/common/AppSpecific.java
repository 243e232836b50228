package com.ralrebex.common;

/**
 * Contains elements that can be different between the applications.
 */
public class AppSpecific {

    /**
     * Whether cookies are initialized in the first page instead of the login page.
     */
    public static boolean INIT_COOKIES_ON_FIRST_PAGE = false;

    /**
     * Whether the session is created for the first page instead of directly on requests.
     */
    public static boolean INIT_SESSION_ON_FIRST_PAGE = false;

    /**
     * Whether the URL workaround is needed
     */
    public static boolean URL_WORKAROUND_NEEDED = false;
}
