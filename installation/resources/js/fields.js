/* Form field controls: their scripts come with the page (controls/*.js, fields/*.js). */
