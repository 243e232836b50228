// jQuery for the tests: the stub objects (window, document, elements) answer the calls themselves
function $(object) {
	return object;
}
var console = { log: function(text) { document.log(text); } };
