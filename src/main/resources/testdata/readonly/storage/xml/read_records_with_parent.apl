<?xml version="1.0" encoding="UTF-8"?>
<blumen>
	<blumen>
		<blumen id="1">
			<name2>Tulpe</name2>
		</blumen>
		<blumen id="2">
			<name2>Rose</name2>
		</blumen>
	</blumen>
	<position>
		<position id="1">
			<titel>aaa</titel>
			<parenttype>blumen</parenttype>
			<parentid>1</parentid>
		</position>
		<position id="2">
			<titel>bbb</titel>
			<parenttype>blumen</parenttype>
			<parentid>1</parentid>
		</position>
		<position id="3">
			<titel>ccc</titel>
			<parenttype>blumen</parenttype>
			<parentid>2</parentid>
		</position>
	</position>
	<_history>
		<_history id="1">
			<fortype>blumen</fortype>
			<forid>1</forid>
			<newValueText>Tulpe</newValueText>
		</_history>
	</_history>
	<_order_info>
		<_order_info id="1">
			<order>1
2</order>
			<fortype>blumen</fortype>
		</_order_info>
	</_order_info>
</blumen>
