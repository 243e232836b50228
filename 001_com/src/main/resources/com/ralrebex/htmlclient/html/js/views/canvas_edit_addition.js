// canvas_edit_addition.js
/* colours of an addition (dialog _canvas_edit_addition): one box per colour of %COLORS% (header colour over content colour) and a
   white one for no colour; a click puts the colours into the hidden fields color_header and color_content */
(function() {
	var colors = [{ header: '', content: '' }].concat(%COLORS%);
	var current = $('#fld_color_header').val();
	var area = $('<div class="adjust_group_colors"></div>').insertAfter('#fld_color_content');
	$.each(colors, function(i, color) {
		var box = $('<span class="adjust_group_color"></span>').css({ display: 'inline-block', width: '2em', height: '2em',
			margin: '0.3em', cursor: 'pointer', border: '1px solid #999',
			background: color.header ? 'linear-gradient(' + color.header + ' 50%, ' + color.content + ' 50%)' : '#fff' }).appendTo(area);
		box.click(function() {
			$('#fld_color_header').val(color.header);
			$('#fld_color_content').val(color.content);
			area.children().css('outline', 'none');
			box.css('outline', '2px solid #333');
		});
		if (color.header && color.header == current) {
			box.click();
		}
	});
})();
