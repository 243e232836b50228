// add_separator.js
/* colour of a separator (dialogs ADD_SEPARATOR and add_view_separator): one box per colour of %ADD_SEPARATOR_COLORS% and a white one for no colour;
   a click puts the colour's key into the field color */
(function() {
	var colors = [{ key: '', colorhex: '' }].concat(%ADD_SEPARATOR_COLORS%);
	var area = $('<div class="add_separator_colors"></div>').insertAfter('#fld_color');
	$.each(colors, function(i, color) {
		var box = $('<span class="add_separator_color"></span>').attr('colorkey', color.key).css({ display: 'inline-block', width: '2em',
			height: '2em', margin: '0.3em', cursor: 'pointer', border: '1px solid #999', background: color.colorhex || '#fff' }).appendTo(area);
		box.click(function() {
			$('#fld_color').val(color.key);
			area.children().css('outline', 'none');
			box.css('outline', '2px solid #333');
		});
	});
})();
