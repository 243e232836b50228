// value_list.js
/* list of values (key, text shown), ordered by dragging; the hidden field holds them one a line, "key=text" where they differ */
var NS = NS || {};
NS.VALUE_LIST = {
	lists: {},
	addValue: function(name, key, text) {
		if (key == null || key === '') {
			return;
		}
		(this.lists[name] = this.lists[name] || []).push({ key: key, text: text == null ? key : text });
	},
	store: function(name) {
		$('input[name="' + name + '"]').val($.map(this.lists[name] || [], function(value) {
			return value.key == value.text ? value.key : value.key + '=' + value.text;
		}).join('\n')).change();
	},
	repaint: function(name) {
		var self = this;
		var list = this.lists[name] = this.lists[name] || [];
		var ul = $('[id="' + name + '__values_ul"]').empty();
		$.each(list, function(i, value) {
			$('<li/>').text(value.text).data('value', value).append($('<span class="value_list_remove"> x</span>').click(function() {
				list.splice($.inArray(value, list), 1);
				self.repaint(name);
			})).appendTo(ul);
		});
		ul.off('sortupdate').on('sortupdate', function() {
			self.lists[name] = ul.children().map(function() { return $(this).data('value'); }).get();
			self.store(name);
		});
		this.store(name);
	}
};
