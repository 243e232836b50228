/* Image previews (user setting "image_previews"): a larger copy of an image while the mouse is over it. */
$(function() {
	$(document).on('mouseenter', 'img.imageintable, img.blockimage', function(event) {
		$('<img class="image_preview"/>').attr('src', this.src).css({ position: 'absolute', zIndex: 1000,
			left: event.pageX + 16, top: event.pageY + 16, maxWidth: 400, maxHeight: 400, border: '1px solid #999',
			background: '#fff' }).appendTo('body');
	}).on('mouseleave', 'img.imageintable, img.blockimage', function() {
		$('.image_preview').remove();
	});
});
