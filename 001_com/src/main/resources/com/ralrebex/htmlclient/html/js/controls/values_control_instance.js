/* values control %NAME% */
