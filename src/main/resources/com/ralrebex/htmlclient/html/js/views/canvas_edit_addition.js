// canvas_edit_addition.js
/* colours of an addition (dialog _canvas_edit_addition): one box per colour of %COLORS% (header colour over content colour) and a
   white one for no colour; a click puts the colours into the hidden fields color_header and color_content */
colorHeaderContentBoxes(%COLORS%, $('#fld_color_header').val());
