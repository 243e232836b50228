// adjust_group.js
/* colour of a group (dialog of ADJUST_GROUPS): one box per colour of %COLORS% (header colour over content colour) and a white one for no colour;
   a click puts the colours into the hidden fields color_header and color_content */
colorHeaderContentBoxes(%COLORS%, '%COLOR_HEADER%');
