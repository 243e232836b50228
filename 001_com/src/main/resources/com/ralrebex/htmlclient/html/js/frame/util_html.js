// util_html.js
