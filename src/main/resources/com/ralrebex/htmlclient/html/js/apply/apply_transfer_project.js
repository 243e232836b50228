// apply_transfer_project.js: starts the transfer (store key=%ACTION%) and shows its progress
// from the state messages "id#START", "id#END", "id#text", "id#ERROR#text" ("ALL" = the whole transfer)
// (the desktop bridge is there once the page has loaded)
var tries = 0;
var starting = setInterval(function() {
	if (!hasJavaBridge() && tries++ < 20) {
		return;
	}
	clearInterval(starting);
	sendStore({ key: '%ACTION%' });
	var timer = setInterval(function() {
		var state = readContent('state?key=state');
		if (!state) {
			return;
		}
		$.each(state.split(';'), function(i, message) {
			var parts = message.split('#');
			var id = parts[0], text = parts.slice(1).join('#');
			if (parts[1] == 'ERROR') {
				text = parts.slice(2).join('#');
			}
			if (id == 'ALL') {
				clearInterval(timer);
				$('#_button_apply').hide();
				if (parts[1] == 'ERROR') {
					$('#_apply_failed_errortext').text(text);
					$('#_apply_failed').show();
				} else {
					$('#_apply_finished').show();
				}
				return;
			}
			var img = document.getElementById(id + '__end');
			if (parts[1] == 'END' && img) {
				img.src = 'resources/img/lobby/checked.svg';
			} else if (parts[1] == 'ERROR') {
				if (img) {
					img.src = 'resources/img/lobby/error.svg';
				}
				$(document.getElementById(id)).text(text);
			} else if (parts[1] != 'START') {
				$(document.getElementById(id)).text(text);
			}
		});
	}, 300);
}, 100);
